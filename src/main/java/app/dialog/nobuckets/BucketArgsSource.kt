/*
 * Exposes how many buckets a rewarded ad grants, read by NoBucketsViewModel.
 */
package app.dialog.nobuckets

interface BucketArgsSource {
    val rewardBucketCount: Int
}

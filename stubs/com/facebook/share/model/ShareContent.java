// Stand-in for the Facebook Share SDK (facebook-share): the content a share dialog shows.
package com.facebook.share.model;

public abstract class ShareContent {
}

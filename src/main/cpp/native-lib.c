/*
 * native-lib: the numbers' positions of a picture (com.garvolor.colorbynumber.domain.data.processor.Native).
 *
 * setImgData keeps the shape map (the picture drawn smaller, each shape filled in 0xFF000000 | its id,
 * 4 bytes a pixel) and returns a handle; addBezierPoint/clearBezierPoints keep the
 * outline points of the shape being placed (picture units); process reports, for each zoom level, the
 * points inside the shape (map pixel == the shape's colour) where its number is drawn, with each point's
 * distance to the outline; cleanup frees the handle.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    int svgWidth, svgHeight, rowBytes, mapWidth, mapHeight;
    uint8_t *bytes;
    float *bezier; /* x, y pairs */
    int bezierCount, bezierCapacity;
} ImgData;

typedef struct {
    float x, y, distance;
    int taken;
} Candidate;

JNIEXPORT jlong JNICALL Java_com_garvolor_colorbynumber_domain_data_processor_Native_setImgData(
    JNIEnv *env, jobject thiz, jint svgWidth, jint svgHeight, jint bytesPerRow,
    jint shapeMapWidth, jint shapeMapHeight, jbyteArray bytes) {
    ImgData *img = calloc(1, sizeof(ImgData));
    jsize length = (*env)->GetArrayLength(env, bytes);
    img->svgWidth = svgWidth;
    img->svgHeight = svgHeight;
    img->rowBytes = bytesPerRow;
    img->mapWidth = shapeMapWidth;
    img->mapHeight = shapeMapHeight;
    img->bytes = malloc(length > 0 ? length : 1);
    (*env)->GetByteArrayRegion(env, bytes, 0, length, (jbyte *) img->bytes);
    return (jlong) (intptr_t) img;
}

JNIEXPORT void JNICALL Java_com_garvolor_colorbynumber_domain_data_processor_Native_addBezierPoint(
    JNIEnv *env, jobject thiz, jlong imgDataPointer, jfloat x, jfloat y) {
    ImgData *img = (ImgData *) (intptr_t) imgDataPointer;
    if (img->bezierCount == img->bezierCapacity) {
        img->bezierCapacity = img->bezierCapacity ? img->bezierCapacity * 2 : 256;
        img->bezier = realloc(img->bezier, sizeof(float) * 2 * img->bezierCapacity);
    }
    img->bezier[2 * img->bezierCount] = x;
    img->bezier[2 * img->bezierCount + 1] = y;
    img->bezierCount++;
}

JNIEXPORT void JNICALL Java_com_garvolor_colorbynumber_domain_data_processor_Native_clearBezierPoints(
    JNIEnv *env, jobject thiz, jlong imgDataPointer) {
    ((ImgData *) (intptr_t) imgDataPointer)->bezierCount = 0;
}

JNIEXPORT void JNICALL Java_com_garvolor_colorbynumber_domain_data_processor_Native_cleanup(
    JNIEnv *env, jobject thiz, jlong imgDataPointer) {
    ImgData *img = (ImgData *) (intptr_t) imgDataPointer;
    free(img->bytes);
    free(img->bezier);
    free(img);
}

/* Whether the map pixel under picture point (x, y) belongs to the shape coloured `color`. */
static int inside(const ImgData *img, float x, float y, uint32_t color) {
    int mx = (int) (x * img->mapWidth / img->svgWidth);
    int my = (int) (y * img->mapHeight / img->svgHeight);
    if (mx < 0 || my < 0 || mx >= img->mapWidth || my >= img->mapHeight) return 0;
    const uint8_t *p = img->bytes + (size_t) my * img->rowBytes + (size_t) mx * 4;
    /* ARGB_8888 pixels are R, G, B, A in memory on a device, B, G, R, A under the host's Skia: either order. */
    uint32_t rgba = ((uint32_t) p[3] << 24) | ((uint32_t) p[0] << 16) | ((uint32_t) p[1] << 8) | p[2];
    uint32_t bgra = ((uint32_t) p[3] << 24) | ((uint32_t) p[2] << 16) | ((uint32_t) p[1] << 8) | p[0];
    return rgba == color || bgra == color;
}

/* Distance from (x, y) to the nearest outline point; without outline points, 0. */
static float outlineDistance(const ImgData *img, float x, float y) {
    float best = -1;
    for (int i = 0; i < img->bezierCount; i++) {
        float dx = img->bezier[2 * i] - x, dy = img->bezier[2 * i + 1] - y;
        float d = dx * dx + dy * dy;
        if (best < 0 || d < best) best = d;
    }
    return best < 0 ? 0 : sqrtf(best);
}

static int byDistanceDescending(const void *a, const void *b) {
    float da = ((const Candidate *) a)->distance, db = ((const Candidate *) b)->distance;
    return (da < db) - (da > db);
}

/* Adds the candidates inside the shape on a grid of `step` over the bounds (cell centres). */
static int collect(const ImgData *img, uint32_t color, float step, float left, float right, float top,
                   float bottom, Candidate **out) {
    int columns = (int) ((right - left) / step) + 1, rows = (int) ((bottom - top) / step) + 1;
    Candidate *candidates = malloc(sizeof(Candidate) * (size_t) columns * rows + sizeof(Candidate));
    int count = 0;
    for (int row = 0; row < rows; row++) {
        for (int column = 0; column < columns; column++) {
            float x = left + (column + 0.5f) * step, y = top + (row + 0.5f) * step;
            if (x > right || y > bottom || !inside(img, x, y, color)) continue;
            candidates[count].x = x;
            candidates[count].y = y;
            candidates[count].distance = outlineDistance(img, x, y);
            candidates[count].taken = 0;
            count++;
        }
    }
    *out = candidates;
    return count;
}

JNIEXPORT void JNICALL Java_com_garvolor_colorbynumber_domain_data_processor_Native_process(
    JNIEnv *env, jobject thiz, jlong imgDataPointer, jlong color, jfloat minDistance, jfloat distanceStep,
    jfloat quadStep, jfloat left, jfloat right, jfloat top, jfloat bottom, jobject callback, jfloatArray levels) {
    ImgData *img = (ImgData *) (intptr_t) imgDataPointer;
    uint32_t shapeColor = 0xFF000000u | ((uint32_t) color & 0xFFFFFFu);
    jclass scaleClass = (*env)->GetObjectClass(env, callback);
    jmethodID onScale = (*env)->GetMethodID(env, scaleClass, "onScale",
        "(F)Lcom/garvolor/colorbynumber/domain/data/processor/Native$JNIShapeDrawingPointCallback;");
    jsize levelCount = (*env)->GetArrayLength(env, levels);
    jfloat *scales = (*env)->GetFloatArrayElements(env, levels, NULL);

    /* A grid finer than a map pixel finds nothing more; a shape the grid misses is scanned per map pixel. */
    float pixel = (float) img->svgWidth / img->mapWidth;
    Candidate *candidates = NULL;
    int count = collect(img, shapeColor, quadStep > 0 ? quadStep : pixel, left, right, top, bottom, &candidates);
    if (count == 0 && quadStep > pixel) {
        free(candidates);
        count = collect(img, shapeColor, pixel, left, right, top, bottom, &candidates);
    }
    /* The points farthest from the outline come first: the first one is the shape's main number. */
    qsort(candidates, count, sizeof(Candidate), byDistanceDescending);

    /* Points stay from one level to the next; each level adds those at least its spacing (picture
     * units: the screen distance minDistance + level * distanceStep over the level's scale) from all
     * points kept so far. */
    for (int level = 0; level < levelCount && !(*env)->ExceptionCheck(env); level++) {
        float scale = scales[level];
        float spacing = (minDistance + level * distanceStep) / scale;
        jobject pointCallback = (*env)->CallObjectMethod(env, callback, onScale, scale);
        if ((*env)->ExceptionCheck(env)) break;
        jmethodID onData = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, pointCallback), "onData", "(FFF)V");
        for (int i = 0; i < count; i++) {
            if (candidates[i].taken) continue;
            int farEnough = 1;
            for (int j = 0; j < count && farEnough; j++) {
                if (!candidates[j].taken) continue;
                float dx = candidates[j].x - candidates[i].x, dy = candidates[j].y - candidates[i].y;
                farEnough = dx * dx + dy * dy >= spacing * spacing;
            }
            if (!farEnough) continue;
            candidates[i].taken = 1;
            (*env)->CallVoidMethod(env, pointCallback, onData, candidates[i].x, candidates[i].y, candidates[i].distance);
            if ((*env)->ExceptionCheck(env)) break;
        }
        (*env)->DeleteLocalRef(env, pointCallback);
    }
    free(candidates);
    (*env)->ReleaseFloatArrayElements(env, levels, scales, JNI_ABORT);
}

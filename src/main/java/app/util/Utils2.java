/*
 * Static helpers that mostly build text for log and error messages, either by concatenation or by
 * appending to a StringBuilder. Others compute small integer or float formulas, write protobuf
 * strings and lengths, or wrap Android Bundle, Parcel, layout and preference calls. The methods
 * share no state and need no call order. Methods that take a StringBuilder change the caller's
 * builder, and the ones that return a String return its whole content, including any text the
 * caller added earlier. Arithmetic uses plain int or float operators, so overflow wraps silently
 * and integer division by zero throws ArithmeticException.
 */
package app.util;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.explorestack.protobuf.BinaryWriter;
import com.explorestack.protobuf.CodedOutputStream;
import com.explorestack.protobuf.DescriptorProtos;
import com.explorestack.protobuf.GeneratedMessageV3;
import com.explorestack.protobuf.LazyStringList;
import com.explorestack.protobuf.Struct;
import com.explorestack.protobuf.Value;
import com.explorestack.protobuf.adcom.AdcomProto;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzaym;
import com.inmobi.media.fn;
import com.inmobi.media.gk;
import com.my.target.ah;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.yandex.mobile.ads.impl.ye;

import app.logging.Logger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalField;
import javax.inject.Provider;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import androidx.lifecycle.SavedStateHandle;

import consent.ui.AppLog;

/**
 * Has no fields and only static methods, so calls from any thread share nothing through this
 * class.
 */
public class Utils2 {
    public static long currentTimeMillis() {
        // Date() takes its time from System.currentTimeMillis(), so this returns milliseconds
        // since the epoch in UTC, whatever the device's time zone.
        return new Date().getTime();
    }

    /**
     * Adds the untagged size of element index to tagSize, so tagSize has to carry the tag size.
     * getRaw avoids converting the element, and an index out of range throws.
     */
    public static int stringSizeWithTag(com.explorestack.protobuf.LazyStringList list, int index, int tagSize) {
        // computeStringSizeNoTag accepts the raw element, whether it is a String or a ByteString,
        // and counts the varint length prefix plus the UTF-8 bytes. For example, "abc" sizes to 1
        // + 3 = 4, so a tagSize of 1 gives 5.
        return tagSize + com.explorestack.protobuf.GeneratedMessageV3.computeStringSizeNoTag(list.getRaw(index));
    }

    /**
     * Int overflow wraps silently, and a null text throws. For example, "a" (hash 97), 3 and 31
     * give 31 * 100 = 3100.
     */
    public static int hashScaled(String text, int offset, int factor) {
        return factor * (text.hashCode() + offset);
    }

    public static int computeLinear(int i, int i2, int i3, int i4) {
        // Multiplies first and then adds both offsets. For example, 2, 3, 4 and 5 give 6 + 4 + 5 =
        // 15.
        return i3 + (i * i2) + i4;
    }

    public static int sumFour(int i, int i2, int i3, int i4) {
        return i + i2 + i3 + i4;
    }

    public static int computeNested(int i, int i2, int i3, int i4, int i5) {
        // The sum is scaled, shifted and scaled again. For example, 1, 2, 3, 4 and 5 give ((3 * 3)
        // + 4) * 5 = 65.
        return ((i4 + ((i + i2) * i3)) * i5);
    }

    /**
     * fraction is unboxed, so a null fraction throws NullPointerException.
     */
    public static float multiplyAdd(Float fraction, float distance, float start) {
        // For example, 0.5, 200 and 10 give 110, the point halfway along a span of 200 that starts
        // at 10.
        return (fraction * distance) + start;
    }

    public static int subtractChain(int i, int i2, int i3, int i4) {
        // Each subtraction runs left to right. For example, 10, 1, 2 and 3 give 4.
        return i - i2 - i3 - i4;
    }

    public static int scaleDivideAdd(int i, int i2, int i3, int i4) {
        // The product is formed before the division, so it can overflow even when the quotient
        // would fit, and the quotient truncates toward zero. For example, 7, 3, 2 and 1 give 21 /
        // 2 = 10, then 11. A zero i3 throws ArithmeticException.
        return (i * i2 / i3) + i4;
    }

    public static int computeDifference(int i, int i2, int i3, int i4) {
        // For example, 1, 2, 3 and 20 give 20 - 9 = 11.
        return i4 - ((i + i2) * i3);
    }

    public static int scaleSum(int i, int i2, int i3, int i4) {
        // For example, 2, 3, 4 and 5 give (6 + 4) * 5 = 50.
        return (i * i2 + i3) * i4;
    }

    public static int divideScaleAdd(int i, int i2, int i3, int i4) {
        // Dividing first drops the remainder before scaling. For example, 7, 2, 3 and 1 give 3 * 3
        // + 1 = 10, where exact arithmetic would give 11.5. A zero i2 throws ArithmeticException.
        return (i / i2) * i3 + i4;
    }

    public static float lerpScaled(float f, float f2, float f3, float f4) {
        // Shifts f by -f2, scales it, then adds f4. For example, 5, 1, 2 and 3 give 4 * 2 + 3 =
        // 11.
        return (f - f2) * f3 + f4;
    }

    public static int divideAfterSubtract(int i, int i2, int i3, int i4) {
        // The division truncates toward zero. For example, 2, 3, 20 and 4 give (20 - 6) / 4 = 3,
        // and a zero i4 throws ArithmeticException.
        return (i3 - i * i2) / i4;
    }

    /**
     * String.valueOf turns null into "null", so a null text counts as length 4.
     */
    public static int stringLengthPlus(String text, int extra) {
        return String.valueOf(text).length() + extra;
    }

    /**
     * Returns nothing, so the caller reads the result from its own builder. The long is appended
     * in decimal.
     */
    public static void appendStringLongString(StringBuilder sb, String prefix, long value, String suffix) {
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
    }

    /**
     * The returned text also holds whatever sb contained before. For example, a builder holding
     * "n=" with 5 and "px" gives "n=5px".
     */
    public static String appendIntString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder builderStringIntString(String prefix, int value, String suffix) {
        // Returns the builder itself, not a String, so the caller can keep appending before
        // calling toString().
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static void logDebugFragmentToString(StringBuilder sb, Fragment fragment, String tag) {
        // The Fragment is appended through its toString(), and the debug log line carries
        // everything already in sb.
        sb.append(fragment);
        Log.d(tag, sb.toString());
    }

    /**
     * Returns the whole builder, so any message the caller appended first comes before the view
     * description. An absent adapter or layout manager prints as "null".
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        // exceptionLabel() is package-private; the same label from public members.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:"
                + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static String appendBooleanString(StringBuilder sb, boolean value, String suffix) {
        // The boolean is appended as the text "true" or "false".
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static void reportError(String message, Logger logger) {
        // The Exception is created here, so its stack trace starts in this method with the caller
        // one frame below, and it carries message as its text.
        logger.i(new Exception(message));
    }

    public static Object getMessageType(int index) {
        // The index counts message types in their declaration order within the descriptor.proto
        // file descriptor. An index out of range throws IndexOutOfBoundsException, and the Object
        // result has to be cast by the caller.
        return DescriptorProtos.getDescriptor().getMessageTypes().get(index);
    }

    public static String appendSimpleNameTwice(Class clazz, StringBuilder sb, String separator, String suffix) {
        // The simple name is appended on both sides of separator. For example, a class Foo with "
        // vs " and "!" gives "Foo vs Foo!".
        sb.append(clazz.getSimpleName());
        sb.append(separator);
        sb.append(clazz.getSimpleName());
        sb.append(suffix);
        return sb.toString();
    }

    public static String concatTwo(String str, String str2) {
        // A null argument prints as "null" because the + operator renders it that way.
        return str + str2;
    }

    public static String appendKotlinClassNameOf(Object instance, StringBuilder sb) {
        // The runtime class of instance is used, so a subclass shows its own name rather than the
        // declared type, and a null instance throws NullPointerException.
        sb.append(Reflection.getOrCreateKotlinClass(instance.getClass()));
        return sb.toString();
    }

    public static String appendIntChar(StringBuilder sb, int value, char c) {
        // Appending the char separately keeps it as a character rather than its numeric code.
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    /**
     * The value is stored under key before eVar.b() is called.
     */
    public static Object storeAndGet(Long value, Object u2Var, String key, Object eVar) {
        // The obfuscated g.l.d.u internals it calls (u_2.d, e.b) are not in the build.
        throw new UnsupportedOperationException("g.l.d.u is not in the build");
    }

    /**
     * Returns nothing. Any null string is appended as "null".
     */
    public static void appendFourStringParts(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    public static String appendQualifiedName(TemporalAccessor temporal, StringBuilder sb) {
        // getName gives the package-qualified binary name of the runtime class, such as
        // org.threeten.bp.LocalDate, with $ before nested class names.
        sb.append(temporal.getClass().getName());
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder sb, String suffix) {
        // getPositionDescription reports where the parser currently is in the XML, so suffix
        // usually explains what went wrong there.
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendSimpleName(Class clazz, StringBuilder sb, String suffix) {
        // Unlike appendClassFullName, this uses the simple name without the package.
        sb.append(clazz.getSimpleName());
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendStringTwoChars(StringBuilder sb, String text, char firstChar, char secondChar) {
        // Each char is appended on its own. Written as firstChar + secondChar, Java would add
        // their codes as an int.
        sb.append(text);
        sb.append(firstChar);
        sb.append(secondChar);
        return sb.toString();
    }

    public static String appendFourStrings(StringBuilder sb, String str, String str2, String str3, String str4) {
        // Returns the full builder text after appending the four strings in order.
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    public static String appendListString(StringBuilder sb, List list, String suffix) {
        // The list is rendered by its own toString(). For an ArrayList of 1 and 2, that is "[1,
        // 2]".
        sb.append(list);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendKotlinClassName(Object instance, StringBuilder sb) {
        // Produces the same text as appendKotlinClassNameOf, based on the runtime class of
        // instance.
        sb.append(Reflection.getOrCreateKotlinClass(instance.getClass()));
        return sb.toString();
    }

    public static String appendMethodName(StackTraceElement stackTraceElement, StringBuilder sb) {
        // Only the method name is appended, without its class, file or line.
        sb.append(stackTraceElement.getMethodName());
        return sb.toString();
    }

    public static String appendClassFullName(Class clazz, StringBuilder sb) {
        // Appends the package-qualified name, unlike appendSimpleName.
        sb.append(clazz.getName());
        return sb.toString();
    }

    public static void appendStringCharString(StringBuilder sb, String prefix, char c, String suffix) {
        // Returns nothing. The char is appended as a character, not as a number.
        sb.append(prefix);
        sb.append(c);
        sb.append(suffix);
    }

    public static void logConcat(String str, String str2) {
        ah.a(str + str2);
    }

    public static String concatUri(String prefix, Uri uri) {
        // The Uri is rendered through its toString().
        return prefix + uri;
    }

    /**
     * The return value is a + b and ignores the write, but an IOException from the write
     * propagates before anything is returned.
     */
    public static int appendStringAndCodedOutputStream(LazyStringList lazyStringList, int index, CodedOutputStream codedOutputStream, int fieldNumber, int a, int b)
            throws IOException {
        GeneratedMessageV3.writeString(codedOutputStream, fieldNumber, lazyStringList.getRaw(index));
        return a + b;
    }

    public static String appendMixedParts(String prefix, int value, String separator, int value2, String suffix) {
        // For example, "size=", 3, "x", 4 and "." give "size=3x4.".
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        sb.append(separator);
        sb.append(value2);
        sb.append(suffix);
        return sb.toString();
    }

    public static void appendThreeStringParts(StringBuilder sb, String str, String str2, String str3) {
        // Returns nothing. The caller's builder holds the result.
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
    }

    public static String concatStringIntStringInt(String prefix, int value, String separator, int value2) {
        // For example, "w=", 3, ",h=" and 4 give "w=3,h=4".
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        sb.append(separator);
        sb.append(value2);
        return sb.toString();
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        // The Fragment is rendered through its toString(), between prefix and suffix.
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(fragment);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendObjectString(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static void appendIntStringIntString(StringBuilder sb, int value, String separator, int value2, String suffix) {
        // Returns nothing. For example, 3, "/" and 4 with " done" append "3/4 done".
        sb.append(value);
        sb.append(separator);
        sb.append(value2);
        sb.append(suffix);
    }

    // Writes the length of the data written since the given offset, then the next tag.
    public static void writeLengthPrefixedTag(BinaryWriter binaryWriter, int offset, int fieldNumber, int wireType) {
        // The length is the byte count between offset and now, so offset must be a value read from
        // getTotalBytesWritten() on this same writer before the field body was written. For
        // example, offset 10 and a total of 25 write a length of 15.
        binaryWriter.writeVarint32(binaryWriter.getTotalBytesWritten() - offset);
        // BinaryWriter fills its buffer from the end toward the front, so writing the length and
        // then the tag after the body places both before the body in the finished bytes.
        binaryWriter.writeTag(fieldNumber, wireType);
    }

    public static String appendThreeStrings(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static void logStackTrace(Exception exc, StringBuilder sb, int level, String tag) {
        // The stack trace text includes the exception's message and its chain of causes. level is
        // an android.util.Log priority such as Log.WARN or Log.ERROR.
        sb.append(Log.getStackTraceString(exc));
        Log.println(level, tag, sb.toString());
    }

    public static void logWarningConcat(String str, String str2, String tag) {
        // The two strings are joined and logged at warning level under tag.
        Log.w(tag, str + str2);
    }

    public static String details_results(String prefix, long value) {
        // For example, "n=" and 42 give "n=42".
        return prefix + value;
    }

    public static String appendObjectChar(StringBuilder sb, Object value, char c) {
        // The object is rendered through String.valueOf, so a null value prints as "null".
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    public static HashMap mapOf(String key, String value) {
        // Returns a mutable HashMap with one entry, which callers may add to later.
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static void putBooleanAndApply(JSONObject jSONObject, String key, boolean value, Object f3Var, JSONObject jSONObject2) {
        // The AdColony internals it calls (g.b.a.z2.i, f3.a) are not in the build.
        throw new UnsupportedOperationException("AdColony (g.b.a) is not in the build");
    }

    public static boolean getCheckedFlag(Object flag, int value, String message) {
        // kotlin-reflect's metadata flags (k.a.a.a.y0.e.z.b.b_2) are not in the build.
        throw new UnsupportedOperationException("kotlin-reflect is not in the build");
    }

    public static String appendLongChar(StringBuilder sb, long value, char c) {
        // The long is appended in decimal, followed by the char as a character.
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    public static String appendLongString(StringBuilder sb, long value, String suffix) {
        // The long is appended in decimal, followed by suffix.
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static Bundle bundleOf(String key, String value) {
        // The Bundle holds a single String entry under key.
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Logs, then returns the exception rather than throwing it, so callers write "throw". The
     * returned exception holds neither message nor throwable.
     */
    public static RemoteException logAndCreateRemoteException(String message, Throwable throwable) {
        zzaym.zzc(message, throwable);
        return new RemoteException();
    }

    public static LayoutInflater inflaterFrom(ViewGroup viewGroup, String paramName) {
        // A null viewGroup throws NullPointerException with a message naming paramName. The
        // inflater uses the parent's context, so its theme applies to inflated views.
        Intrinsics.checkNotNullParameter(viewGroup, paramName);
        return LayoutInflater.from(viewGroup.getContext());
    }

    public static RelativeLayout.LayoutParams layoutParamsWithRule(int width, int height, int verb) {
        // width and height take pixel sizes or the LayoutParams constants such as MATCH_PARENT.
        // verb must be a RelativeLayout rule that needs no anchor view, such as
        // ALIGN_PARENT_BOTTOM.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb);
        return params;
    }

    public static Object createMillisSetting(TimeUnit timeUnit, long duration, String str) {
        // The settings type it builds (g.f.a.e.l$d) is not in the build.
        throw new UnsupportedOperationException("g.f.a.e.l$d is not in the build");
    }

    /**
     * The builder starts as a copy of base. Entries of other are merged in and replace those
     * with the same key, and neither input is changed.
     */
    public static Struct mergeStructs(Struct base, Struct other) {
        return Struct.newBuilder(base).mergeFrom(other).buildPartial();
    }

    public static IObjectWrapper readObjectWrapperAndRecycle(Parcel parcel) {
        // The binder has to be read before recycle(), which returns the Parcel to the pool. The
        // caller must not touch parcel after this call.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * list.getClass() serves only to throw NullPointerException when list is null. Only items is
     * wrapped.
     */
    public static Object wrapList(List list, List items) {
        list.getClass();
        // The wrapper type (g.t.a.n0.e.c.s5) is not in the build.
        throw new UnsupportedOperationException("g.t.a.n0.e.c.s5 is not in the build");
    }

    public static Object getAdcomEnumType(int index) {
        // The index counts enum types in their declaration order within the adcom proto file. An
        // index out of range throws IndexOutOfBoundsException.
        return AdcomProto.getDescriptor().getEnumTypes().get(index);
    }

    public static Object checkAndGet(String key, String keyParamName, Class modelClass, String modelClassParamName, SavedStateHandle handle, String handleParamName,
            Provider provider) {
        // The checks run in order and the first null argument throws before provider is consulted.
        // The result comes from provider.get() alone.
        Intrinsics.checkNotNullParameter(key, keyParamName);
        Intrinsics.checkNotNullParameter(modelClass, modelClassParamName);
        Intrinsics.checkNotNullParameter(handle, handleParamName);
        return provider.get();
    }

    public static String sizedConcatInt(int capacity, String prefix, int value) {
        // capacity only sizes the initial buffer, and the builder grows past it when needed. A
        // negative capacity throws NegativeArraySizeException.
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static StringBuilder builderStartingWithChar(char c) {
        // Appending c avoids new StringBuilder(c), which would treat the char as an int capacity
        // and leave the builder empty.
        return new StringBuilder().append(c);
    }

    public static String sizedConcatTwoInts(int capacity, String prefix, int value, String separator, int value2) {
        // For example, capacity 16 with "x=", 1, ",y=" and 2 gives "x=1,y=2".
        return new StringBuilder(capacity).append(prefix).append(value).append(separator).append(value2).toString();
    }

    public static StringBuilder sizedBuilderTwoInts(int capacity, String prefix, int value, String separator, int value2) {
        // Same as sizedConcatTwoInts, but returns the builder so the caller can keep appending.
        return new StringBuilder(capacity).append(prefix).append(value).append(separator).append(value2);
    }

    public static StringBuilder sizedBuilderFourStrings(int capacity, String str, String str2, String str3, String str4) {
        return new StringBuilder(capacity).append(str).append(str2).append(str3).append(str4);
    }

    public static String sizedConcatLong(int capacity, String prefix, long value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static StringBuilder builderStartingWith(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static String sizedConcatLongString(int capacity, String prefix, long value, String suffix) {
        return new StringBuilder(capacity).append(prefix).append(value).append(suffix).toString();
    }

    public static String sizedConcatTwoStrings(int capacity, String str, String str2) {
        return new StringBuilder(capacity).append(str).append(str2).toString();
    }

    public static String sizedConcatThreeStrings(int capacity, String str, String str2, String str3) {
        return new StringBuilder(capacity).append(str).append(str2).append(str3).toString();
    }

    public static StringBuilder builderMixedParts(String prefix, int value, String separator, int value2, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(separator).append(value2).append(suffix);
    }

    public static String sizedConcatFourStrings(int capacity, String str, String str2, String str3, String str4) {
        return new StringBuilder(capacity).append(str).append(str2).append(str3).append(str4).toString();
    }

    public static StringBuilder builderStringLongString(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder builderTwoStrings(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder builderThreeStrings(String str, String str2, String str3) {
        return new StringBuilder().append(str).append(str2).append(str3);
    }

    public static StringBuilder builderFiveStrings(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder().append(str).append(str2).append(str3).append(str4).append(str5);
    }

    public static void putNumberField(Value.Builder valueBuilder, double number, Struct.Builder structBuilder, String key) {
        // setNumberValue changes the caller's value builder, which keeps the number afterwards.
        // putFields replaces any earlier entry under the same key.
        structBuilder.putFields(key, valueBuilder.setNumberValue(number).build());
    }

    public static StringBuilder builderWrapping(String prefix, Object value, String suffix) {
        // The value is rendered through String.valueOf, so null prints as "null".
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder builderWrapping(String prefix, TemporalAccessor temporal, String suffix) {
        // This overload is chosen at compile time for a TemporalAccessor and renders it through
        // its toString().
        return new StringBuilder().append(prefix).append(temporal).append(suffix);
    }

    public static void notifyError(Exception exc, fn listener) {
        listener.a(new gk(exc));
    }

    public static void logWarningInt(String prefix, int value, String tag) {
        // For example, "count " and 3 log "count 3" at warning level.
        Log.w(tag, prefix + value);
    }

    /**
     * Concatenation renders a null text as "null", never as null.
     */
    public static String toStringValue(String text) {
        return "" + text;
    }

    public static ArrayList checkAndNewList(List list, String message) {
        // A null list throws NullPointerException carrying message. The returned list is new and
        // empty, not a copy of list.
        Intrinsics.checkNotNullExpressionValue(list, message);
        return new ArrayList<>();
    }

    public static String concatChar(String prefix, char c) {
        return prefix + c;
    }

    public static ArrayList requireAndNewList(XmlPullParser xmlPullParser, int type, String namespace, String name)
            throws IOException, XmlPullParserException {
        // require throws XmlPullParserException unless the current event type, namespace and name
        // all match. A null namespace or name is not checked.
        xmlPullParser.require(type, namespace, name);
        return new ArrayList<>();
    }

    public static void addParseError(String message, Exception exc, String name, List errors) {
        // The new Exception carries message and keeps exc as its cause, so the original stack
        // trace is kept in the error added to errors.
        errors.add(ParseError.buildFrom(name, new Exception(message, exc)));
    }

    public static String concatStringCharString(String prefix, char c, String suffix) {
        return prefix + c + suffix;
    }

    public static String concatInt(String prefix, int value) {
        // The int is rendered in decimal after prefix.
        return prefix + value;
    }

    public static String concatStringIntString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static Object mergeProto(Object proto, Object other) {
        // kotlin-reflect's metadata protos (k.a.a.a.y0.e.q_2) are not in the build.
        throw new UnsupportedOperationException("kotlin-reflect is not in the build");
    }

    public static void logConcatThree(String str, String str2, String str3, String tag) {
        // The logger it called (g.l.b.f.w.v_2.a0) is not in the build; written to the Android log.
        Log.w(tag, str + str2 + str3);
    }

    public static JSONObject triggerAndNewJson() {
        // The AdColony internals it calls (s.e0.w_2) are not in the build.
        throw new UnsupportedOperationException("AdColony (s.e0) is not in the build");
    }

    public static void logErrorConcat(String str, String str2, String str3, Throwable throwable, int value) {
        // The three strings are joined into one message, which is passed along with throwable.
        AppLog.error(str + str2 + str3, throwable);
    }

    public static void forwardEvent(int value, int value2, String str, boolean z) {
        // The AdColony internals it calls (s.e0.w_2) are not in the build.
        throw new UnsupportedOperationException("AdColony (s.e0) is not in the build");
    }

    public static void logWarningSized(int capacity, String prefix, int value, String tag) {
        // The message is built in a builder sized by capacity and logged at warning level under
        // tag.
        Log.w(tag, new StringBuilder(capacity).append(prefix).append(value).toString());
    }

    /**
     * Calling value.toString() makes a null value throw before anything is put.
     */
    public static void putConverted(String value, HashMap map, String key) {
        value.toString();
        // The converter it calls (g.m.f.p.g_2.b) is not in the build.
        throw new UnsupportedOperationException("g.m.f.p.g_2 is not in the build");
    }

    public static String concatStringLongString(String prefix, long value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * concat throws on a null prefix, whereas + would print "null".
     */
    public static void logConcatInt(int value, String prefix, String tag) {
        ye.c(tag, prefix.concat(String.valueOf(value)));
    }

    public static void putFourInts(int value, HashMap map, String key, int value2, String key2, int value3,
            String key3, int value4, String key4) {
        // The ints are boxed to Integer. A repeated key keeps the later value, so key equal to
        // key2 leaves value2.
        map.put(key, value);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    public static void removePreference(SharedPreferences preferences, String key) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the calling thread never waits for storage.
        preferences.edit().remove(key).apply();
    }

    public static void postMediaTask(Object jVar, Object mediaItem, int value, int value2) {
        // androidx.media2 (MediaItem and the session internals s.w.c.u.j, x_2) is not in the build.
        throw new UnsupportedOperationException("androidx.media2 is not in the build");
    }

    public static String concatClass(String prefix, Class clazz) {
        // Class.toString prefixes "class " or "interface ", so a class Foo appends "class Foo",
        // not just its name.
        return prefix + clazz;
    }

    public static void appendAndLog(StringBuilder sb, String str, String str2, Object logger, String tag) {
        // The debug line carries everything in sb, including text the caller appended before these
        // two strings.
        sb.append(str);
        sb.append(str2);
        // The logger type it called (g.f.a.e.k0.f) is not in the build; written to the Android log.
        Log.d(tag, sb.toString());
    }

    public static String concatObject(String prefix, Object value) {
        return prefix + value;
    }

    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static void appendAndLogThrowable(Throwable throwable, StringBuilder sb) {
        sb.append(throwable.toString());
        // Throwable.toString gives the class name followed by the message when there is one.
        ah.b(sb.toString());
    }

    public static String concatFour(String str, String str2, String str3, String str4) {
        return str + str2 + str3 + str4;
    }

    public static void addAllIfNotNull(List list, List target, List items) {
        // list.getClass() makes a null list throw first. Items are then added to target, not to
        // list.
        list.getClass();
        Objects.onNotNull(items, value -> target.addAll(value));
    }

    public static String concatFive(String str, String str2, String str3, String str4, String str5) {
        return str + str2 + str3 + str4 + str5;
    }

    public static String concatType(String prefix, Type type) {
        // A Type is rendered through its toString(), so a parameterized type shows its type
        // arguments.
        return prefix + type;
    }

    public static void notifyJsonError(JSONException exc, fn listener) {
        listener.a(new gk(exc));
    }

    public static String concatField(String prefix, TemporalField field) {
        // A ChronoField renders through its display name, such as "DayOfMonth".
        return prefix + field;
    }
}

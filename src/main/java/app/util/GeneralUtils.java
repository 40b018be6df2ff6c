/*
 * Stateless static helpers for saving preferences, drawing with Canvas, Path and Paint, building
 * strings, small arithmetic, and reading from a Parcel, JSON or XML. applyStrokeJoin saves the
 * canvas and drawColoredPath restores it, so these calls must come in pairs to keep the save stack
 * balanced. The StringBuilder helpers append to the caller's builder; those that return a String
 * return all of its content, including text appended earlier.
 */
package app.util;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.JsonReader;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import e.c.b.b.g.a.u23;
import e.c.b.b.g.h.l0;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;

public class GeneralUtils {
    public static void savePreference(SharedPreferences sharedPreferences, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // with no result reported to the caller.
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Sets the color on paint2 but draws with paint, then pops the canvas state pushed by a
     * matching save such as applyStrokeJoin's.
     */
    public static void drawColoredPath(Paint paint2, int color, Canvas canvas, Path path, Paint paint) {
        paint2.setColor(color);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    /**
     * Sets the join style and miter limit, then pushes the canvas state that drawColoredPath later
     * restores.
     */
    public static void applyStrokeJoin(Paint paint, Paint.Join join, float miter, Canvas canvas) {
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miter);
        canvas.save();
    }

    public static void startPathLine(Path path, float x, float y, float startX, float startY) {
        // reset() discards earlier contours, so the path afterwards holds one segment from (x, y)
        // to (startX, startY).
        path.reset();
        path.moveTo(x, y);
        path.lineTo(startX, startY);
    }

    public static void lineToResetPaint(Path path, float x, float y, Paint paint, int flags) {
        path.lineTo(x, y);
        // The paint returns to defaults and keeps only the given flags, which drops any color or
        // stroke set before.
        paint.reset();
        paint.setFlags(flags);
    }

    public static void closePathResetPaint(Path path, Paint paint, int flags) {
        // close() joins the last point back to the contour's first point.
        path.close();
        paint.reset();
        paint.setFlags(flags);
    }

    public static void scaleCanvasVertically(RectF rectF, float targetHeight, Canvas canvas, float sx) {
        // Horizontal scale is sx as given; vertical scale is the rect's height over targetHeight,
        // so a height of 300 with a target of 150 doubles y.
        canvas.scale(sx, rectF.height() / targetHeight);
    }

    public static void appendFormattedLong(StringBuilder builder, String prefix, long value, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
    }

    public static int hashMix(String classificationName, int hash, int multiplier) {
        // Int arithmetic wraps on overflow. For example, name "a" (hash 97) with hash 3 and
        // multiplier 31 gives (97 + 3) * 31 = 3100.
        return (classificationName.hashCode() + hash) * multiplier;
    }

    public static void appendAndLogWarning(StringBuilder builder, String part1, String part2, String tag) {
        builder.append(part1);
        builder.append(part2);
        // Logs the builder's whole content, including text appended before this call.
        Log.w(tag, builder.toString());
    }

    public static void appendFourToBuilder(StringBuilder builder, String part1, String part2, String part3, String part4) {
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
        builder.append(part4);
    }

    public static void appendThreeAndLogWarning(StringBuilder builder, String part1, String part2, String part3, String tag) {
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
        Log.w(tag, builder.toString());
    }

    public static void pushMatrix(Stack stack) {
        stack.push(new Matrix());
    }

    /**
     * Logs the message and cause, then returns a RemoteException that carries neither; the caller
     * decides whether to throw it.
     */
    public static RemoteException logAndCreateRemoteException(String message, Throwable throwable) {
        Log.e("GeneralUtils", message, throwable);
        return new RemoteException();
    }

    public static IObjectWrapper readServiceFromParcel(Parcel parcel) {
        IObjectWrapper service = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled here, so the caller must not use it after this call.
        parcel.recycle();
        return service;
    }

    /**
     * index goes only to u23.K0 along with the enum name. The element returned is chosen by
     * position, and get throws IndexOutOfBoundsException when position lies outside the list.
     */
    public static Object getListItemChecked(l0 enumType, int index, List list, int position) {
        u23.K0(enumType.name(), index, list);
        return list.get(position);
    }

    /**
     * expectedLength only sets the starting capacity; longer output still fits, while a negative
     * value throws NegativeArraySizeException.
     */
    public static String buildStringInt(int expectedLength, String str1, int intValue) {
        return new StringBuilder(expectedLength).append(str1).append(intValue).toString();
    }

    public static String buildStringIntStringInt(int expectedLength, String str1, int intValue1, String str2, int intValue2) {
        return new StringBuilder(expectedLength).append(str1).append(intValue1).append(str2).append(intValue2).toString();
    }

    /**
     * Shifts, scales, then offsets, so (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleAndOffset(float value, float factor, float multiplier, float offset) {
        return (value - factor) * multiplier + offset;
    }

    /**
     * Returns width over targetWidth, so 200 / 100 gives 2.0. A zero target yields infinity or NaN
     * rather than an exception.
     */
    public static float translateAndGetRatio(Canvas canvas, float tx, float ty, RectF rectF, float targetWidth) {
        canvas.translate(tx, ty);
        return rectF.width() / targetWidth;
    }

    public static String buildStringLong(int expectedLength, String prefix, long value) {
        return new StringBuilder(expectedLength).append(prefix).append(value).toString();
    }

    public static String buildStringLongSuffix(int expectedLength, String prefix, long value, String suffix) {
        return new StringBuilder(expectedLength).append(prefix).append(value).append(suffix).toString();
    }

    public static String readName(JsonReader reader) throws IOException {
        // nextName requires the reader to be positioned at a property name inside an object;
        // otherwise it throws IllegalStateException.
        String name = reader.nextName();
        name.hashCode();
        return name;
    }

    public static String appendViewInfo(RecyclerView view, StringBuilder builder) {
        builder.append(view);
        return builder.toString();
    }

    /**
     * Writes the simple name twice around middle, so String.class with " vs " and "!" gives
     * "String vs String!".
     */
    public static String appendSimpleNames(Class<?> cls, StringBuilder builder, String middle, String suffix) {
        builder.append(cls.getSimpleName());
        builder.append(middle);
        builder.append(cls.getSimpleName());
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatIntSurround(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    /**
     * String concatenation renders a null argument as "null" rather than throwing.
     */
    public static String concatObject(String prefix, Fragment value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    /**
     * Wraps on int overflow without any check.
     */
    public static int sumFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatType(String prefix, Type type) {
        return prefix + type;
    }

    public static String appendIntAndString(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendThreeStrings(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    public static String appendFourStrings(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        return builder.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String endTag) {
        builder.append(parser.getPositionDescription());
        builder.append(endTag);
        return builder.toString();
    }

    /**
     * Returns the open builder so callers can keep appending; the same holds for each newBuilder
     * helper below.
     */
    public static StringBuilder newBuilderWithCapacity(int expectedLength, String part1, int intValue, String part2, int attrIndex) {
        return new StringBuilder(expectedLength).append(part1).append(intValue).append(part2).append(attrIndex);
    }

    public static StringBuilder newBuilderFrom(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder newBuilderFromParts(String part1, int intValue, String part2) {
        return new StringBuilder().append(part1).append(intValue).append(part2);
    }

    public static int scaleDivideAdd(int factor1, int factor2, int divisor, int addend) {
        // The multiplication happens first and can overflow, and the division truncates, so (7 *
        // 3) / 4 + 1 = 6. A divisor of 0 throws ArithmeticException.
        return (factor1 * factor2) / divisor + addend;
    }

    public static StringBuilder newBuilderConcat(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilderConcatThree(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }
}

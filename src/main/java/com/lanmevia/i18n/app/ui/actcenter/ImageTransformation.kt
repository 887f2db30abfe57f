/*
 * Glide bitmap transformation with two modes picked by the constructor: the no-argument form greys
 * the image, and the radius form center-crops to the target size and rounds only the top two
 * corners. The grey path reads every pixel into an int array, replaces each with a weighted sum of
 * its red, green and blue, and writes the array into a new RGB_565 bitmap the size of the source.
 * The rounded path takes an ARGB_8888 bitmap from Glide's pool and paints the cropped image into
 * it through a BitmapShader, then squares off the lower corners.
 */
package com.lanmevia.i18n.app.ui.actcenter

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.media.ThumbnailUtils
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import util.AppUtils
import java.security.MessageDigest

class ImageTransformation : BitmapTransformation {
    /**
     * 0 selects the grey path in transform and any other value the rounded path; only the
     * constructors set it.
     */
    val mode: Int
    /**
     * In pixels; it stays 0 when the no-argument constructor is used.
     */
    private var cornerRadius: Float = 0f

    constructor() {
        mode = 0
    }

    constructor(radiusDp: Int) {
        mode = 1
        // Each instance draws with its own radius; the companion value still holds the most
        // recently constructed one.
        cornerRadius = AppUtils.roundDpToPx(radiusDp).toFloat()
        radius = cornerRadius

    }

    private fun updateDigest(messageDigest: MessageDigest) {

    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        when (mode) {
            0 -> {
            }
            else -> {
            }
        }
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        when (mode) {
            0 -> {
                val width = toTransform.width
                val height = toTransform.height
                val pixels = IntArray(width * height) // 通过位图的大小创建像素点数组
                // The stride equals the width, so the pixel at row i, column j sits at index
                // width*i+j.
                toTransform.getPixels(pixels, 0, width, 0, 0, width, height)
                // Every output pixel gets 0xFF in its top byte, so source transparency is dropped.
                val alpha = 0xFF shl 24
                for (i in 0 until height) {
                    for (j in 0 until width) {
                        //获得像素
                        var grey = pixels[width * i + j]

                        //通过位运算获得像素的r,g,b值
                        var red = grey and 0x00FF0000 shr 16
                        var green = grey and 0x0000FF00 shr 8
                        var blue = grey and 0x000000FF

                        //根据规定的算法进行灰色处理
                        grey = (blue * 0.11 + (green * 0.59 + red * 0.3)).toInt()
                        // For example, 0xFF804020 gives R 128, G 64 and B 32, so grey is 32*0.11 +
                        // 64*0.59 + 128*0.3 = 79.68, truncated to 79 (0x4F) and packed as
                        // 0xFF4F4F4F.
                        grey = alpha or (grey shl 16) or (grey shl 8) or grey
                        pixels[width * i + j] = grey
                    }
                }
                // RGB_565 has no alpha channel, which matches the opaque alpha forced above.
                val res = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                res.setPixels(pixels, 0, width, 0, 0, width, height)
                return ThumbnailUtils.extractThumbnail(
                    res,
                    res.width,
                    res.height
                )
            }
            else -> {
                // Cropping first means the corners are rounded at the final display size, not the
                // source size.
                val source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
                var result: Bitmap? = pool.get(
                    source.width,
                    source.height,
                    Bitmap.Config.ARGB_8888
                )
                if (result == null) {
                    result = Bitmap.createBitmap(
                        source.width, source.height, Bitmap.Config.ARGB_8888
                    )
                }
                val canvas = Canvas(result)
                val paint = Paint()
                val bitmapShader =
                    BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                paint.shader = bitmapShader
                paint.isAntiAlias = true
                // For example, a 16 px radius on a 100x60 crop draws 16 px corners, and the
                // following rect then repaints y=16 to 60 square. minOf keeps that rect's top from
                // passing the bottom when the radius exceeds the height.
                canvas.drawRoundRect(
                    RectF(
                        0f, 0f, source.width.toFloat(),
                        source.height.toFloat()
                    ), cornerRadius, cornerRadius, paint
                )
                // Repaints everything below the corner radius with square edges, so only the top
                // two corners stay rounded.
                canvas.drawRect(
                    RectF(
                        0f, minOf(cornerRadius, source.height.toFloat()), source.width.toFloat(),
                        source.height.toFloat()
                    ), paint
                )
                return result!!
            }
        }
    }

    companion object {
        var radius: Float = 0.toFloat()
    }
}

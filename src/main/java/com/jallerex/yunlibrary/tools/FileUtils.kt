/*
 * Groups helpers for java.io.File, content URIs and the public pictures folder. getFolderSize
 * walks directories recursively, and its byte count suits getFormatSize, which getReadableFileSize
 * wraps for values under one kilobyte. uri2File copies picked content into the app cache dir so it
 * can be handled as a plain File, for example by getFileType.
 */
package com.jallerex.yunlibrary.tools

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.math.RoundingMode

object FileUtils {

    @JvmStatic
    fun getFileByPath(path: String?): File = File(path ?: "")

    // 文件夹大小（字节）
    @JvmStatic
    fun getFolderSize(file: File): Long {
        if (!file.exists()) return 0
        if (file.isFile) return file.length()
        // Recurses into each child; listFiles returns null on I/O error or missing permission,
        // which counts as 0 bytes.
        return file.listFiles()?.sumOf { getFolderSize(it) } ?: 0
    }

    // 格式化大小，如 0K、12.5KB、3.2MB
    @JvmStatic
    fun getFormatSize(size: Long): String {
        val kb = size / 1024.0
        // Anything under 1024 bytes reports as 0K, which is why getReadableFileSize handles that
        // range itself.
        if (kb < 1) return "0K"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = kb
        var i = 0
        // Divides by 1024 per unit step and stops at TB, so 1,572,864 bytes gives kb 1536, then
        // 1.5 with unit MB.
        while (value >= 1024 && i < units.size - 1) {
            value /= 1024
            i++
        }
        // Rounds half-up to two places and strips trailing zeros: 1.50 prints as 1.5MB and 2.00 as
        // 2KB.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[i]
    }

    @JvmStatic
    fun getReadableFileSize(size: Long): String = if (size < 1024) "${size}B" else getFormatSize(size)

    // 删除文件或文件夹（含自身）
    @JvmStatic
    fun deleteDir(file: File): Boolean {
        // Children are deleted first because File.delete fails on a non-empty directory.
        if (file.isDirectory) file.listFiles()?.forEach { deleteDir(it) }
        // True when the file is gone afterwards, including when it never existed; a failed child
        // deletion shows up here as the parent still existing.
        return !file.exists() || file.delete()
    }

    /**
     * 保存图片到相册目录并通知媒体库，返回保存路径
     */
    @JvmStatic
    fun savePicUpdateAlbum(context: Context, bitmap: Bitmap): String {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        // use closes the stream even if compress throws; the image is written as JPEG at quality
        // 100.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // Asks the media scanner to index the new file so it shows in the gallery; the call
        // returns before scanning finishes.
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
        return file.absolutePath
    }

    /**
     * 把选择的文件（content uri）复制到缓存目录
     */
    @JvmStatic
    fun uri2File(context: Context, uri: Uri): File {
        // file URIs already name a local path and are returned without copying.
        if (uri.scheme == "file") return File(uri.path ?: "")
        var name = "file_${System.currentTimeMillis()}"
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            // Only the last path component of the provider's display name is kept, and empty, . or
            // .. fall back to the timestamp name, so the copy lands directly inside cacheDir.
            if (it.moveToFirst() && !it.isNull(0)) File(it.getString(0)).name.let { n -> if (n.isNotEmpty() && n != "." && n != "..") name = n }
        }
        // An existing cache file with the same name is overwritten.
        val file = File(context.cacheDir, name)
        // When the resolver yields no stream, nothing is copied and the returned File may not
        // exist.
        context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(file).use { input.copyTo(it) }
        }
        return file
    }

    /**
     * 按文件头判断类型：png、jpeg、pdf、doc、docx，其他为unknown
     */
    @JvmStatic
    fun getFileType(path: String): String {
        val file = File(path)
        if (!file.isFile) return "unknown"
        val head = ByteArray(4)
        // read can return fewer than 4 bytes, or -1 for an empty file; both give unknown below.
        val n = file.inputStream().use { it.read(head) }
        if (n < 4) return "unknown"
        // %02X renders each byte as two uppercase hex digits, negative bytes included, giving an
        // 8-character string.
        val hex = head.joinToString("") { "%02X".format(it) }
        return when {
            hex == "89504E47" -> "png"
            hex.startsWith("FFD8FF") -> "jpeg"
            hex == "25504446" -> "pdf"
            hex == "D0CF11E0" -> "doc"
            // The docx header is accepted only together with a .docx extension in any letter case;
            // without it the result is unknown.
            hex == "504B0304" && path.lowercase().endsWith(".docx") -> "docx"
            else -> "unknown"
        }
    }
}

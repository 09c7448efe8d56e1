// Part of the phone stand-in (stubs/driver): what the device itself does for the user — the gallery that the
// picture picker shows, the camera that the scanner looks through, the speaker, and the WeChat app's user.
package stub.driver

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.baidu.tts.client.SpeechSynthesizer
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.io.File

object Device {
    /** Chooses these files in the open picture picker, as a user picking from the gallery would. */
    fun pick(top: Activity, files: List<String>) {
        require(top.javaClass.name.startsWith("com.luck.picture")) { "the picture picker is not open" }
        val media = files.map { path ->
            val f = File(path).absoluteFile
            require(f.isFile) { "no file $path" }
            val image = javax.imageio.ImageIO.read(f)
            LocalMedia().apply {
                this.path = f.path
                realPath = f.path
                androidQToPath = f.path
                fileName = f.name
                mimeType = "image/" + f.extension.lowercase().replace("jpg", "jpeg")
                size = f.length()
                width = image?.width ?: 0
                height = image?.height ?: 0
            }
        }
        val listener = PictureSelectionConfig.listener
        if (listener != null) listener.onResult(media)
        else top.setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(media))
        top.finish()
    }

    /** Shows the open scanner's camera this image. */
    fun scan(top: Activity, file: String) {
        val view = find(top.window.decorView) ?: throw IllegalStateException("the scanner is not open")
        view.decodeImage(File(file).absolutePath)
    }

    /** The user signed in to the phone's WeChat app, whom WeChat sign-in (the ShareSDK stand-in) hands to the app. */
    fun wechatUser() {
        if (System.getProperty("wechat.openid") == null) System.setProperty("wechat.openid", "stub-wx-openid")
        if (System.getProperty("wechat.nickname") == null) System.setProperty("wechat.nickname", "微信用户")
    }

    /** The speaker: what the platform's TextToSpeech (or Baidu's, handing on to it) last spoke. */
    fun lastSpoken(): String = ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).lastSpokenText }
        ?: SpeechSynthesizer.lastSpoken ?: "(nothing yet)"

    private fun find(v: View): QRCodeView? {
        if (v is QRCodeView) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
        return null
    }
}

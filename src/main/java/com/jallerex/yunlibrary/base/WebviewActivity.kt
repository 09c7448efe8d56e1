/*
 * Shows the "url" extra in a WebView and picks the loading method from the file suffix. Images are
 * wrapped in a small HTML page, PDFs are passed to a bundled asset page as its query string, and
 * doc/docx go through the online Office viewer. Any other URL is loaded directly. The header's
 * back action steps back through the WebView history before closing the screen.
 */
package com.jallerex.yunlibrary.base

import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.jallerex.yunlibrary.R
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.view.HeadLayout

class WebviewActivity : AppCompatActivity() {
    private var type = 0
    /**
     * Read once, on first use. A missing extra becomes an empty string, which falls through to
     * type 0 and loads as is.
     */
    private val url: String by lazy { intent.getStringExtra("url") ?: "" }
    private var activity: AppCompatActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview)
        activity = this
        init()
    }

    fun init() {
        findViewById<HeadLayout>(R.id.headLayout).setOnBackListener {
            if (findViewById<WebView>(R.id.web).canGoBack()) findViewById<WebView>(R.id.web).goBack()
            else this.finish()
        }

        findViewById<HeadLayout>(R.id.headLayout).setTitle(intent.getStringExtra("title"))
        //根据后缀判断文件类型：1图片 2pdf 3文档 0其他
        type = when {
            // Suffixes are compared on a lowercased copy, so ".PNG" and ".png" both match.
            url.lowercase().endsWith(".png") ||
                    url.lowercase().endsWith(".jpg") ||
                    url.lowercase().endsWith(".jpeg") -> 1

            url.lowercase().endsWith(".pdf") -> 2

            url.lowercase().endsWith("doc") ||
                    url.lowercase().endsWith("docx") -> 3

            else -> {0}
        }
        val url2 = when (type) {
            // htmlEncode escapes quotes and angle brackets, so the URL stays inside the src
            // attribute.
            1 -> "<html><head><style>img{max-width:100%;height:auto;}</style></head><body><img src='${TextUtils.htmlEncode(url)}' alt='Image'></body></html>"
            2 -> "file:///android_asset/index.html?${url}"
            3 -> "https://view.officeapps.live.com/op/view.aspx?src=$url"
            else -> url
        }
        ToolUtils.setwebSetting(findViewById<WebView>(R.id.web),type==2) {}
        //图片以HTML内容加载，其余直接加载地址
        if (type == 1) {
            // A null base URL loads the HTML string with no page origin, and the image is fetched
            // from its absolute src.
            findViewById<WebView>(R.id.web).loadDataWithBaseURL(null, url2, "text/html", "UTF-8", null)
        } else findViewById<WebView>(R.id.web).loadUrl(url2)
    }
}

// Stand-in for the phone: boots the app under Robolectric from its own manifest (MyApplication, then the launcher
// BootActivity) and lets a user drive it with typed commands, one a line (from stdin or the file in -Ddriver.script).
// It is a device stand-in, not part of the app. Started by stubs/run.
package stub.driver

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stub.backend.BackendStub
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

@RunWith(RobolectricTestRunner::class)
class PhoneDriver {

    @Test
    fun run() {
        val input = System.getProperty("driver.script")?.let { File(it).bufferedReader() }
            ?: BufferedReader(InputStreamReader(System.`in`))
        val phone = Phone.boot()
        println(phone.screen())
        while (true) {
            val line = input.readLine() ?: break
            if (line.isBlank() || line.startsWith("#")) continue
            println("> $line")
            println(try {
                phone.command(line.trim())
            } catch (e: Throwable) {
                "error: $e"
            })
        }
    }
}

/** The phone: a stack of running activities, started as the app asks, and the commands a user types. */
class Phone {
    private val FRAME = setOf("action_bar_root", "content", "parentPanel", "contentPanel", "customPanel", "custom")
    val stack = ArrayList<Pair<ActivityController<out Activity>, Intent>>()
    private var toastsSeen = 0
    private var lastTap = 0L
    private val handedOn = ArrayList<String>()

    val top: Activity get() = stack.last().first.get()

    companion object {
        val pending = java.util.concurrent.atomic.AtomicInteger()

        /** Starts the backend stand-in on a free port (unless api.base.url is set) and launches BootActivity. */
        fun boot(): Phone {
            if (System.getProperty("api.base.url") == null) {
                val port = BackendStub.start(0)
                System.setProperty("api.base.url", "http://127.0.0.1:$port/")
            }
            // counts the app's background work (network calls run on RxJava's schedulers) until it has run
            rx.plugins.RxJavaHooks.setOnScheduleAction { action ->
                pending.incrementAndGet()
                val once = java.util.concurrent.atomic.AtomicBoolean()
                rx.functions.Action0 { try { action.call() } finally { if (once.compareAndSet(false, true)) pending.decrementAndGet() } }
            }
            Device.wechatUser()
            val phone = Phone()
            phone.launch(Intent(RuntimeEnvironment.getApplication(), com.milanix.cn.ui.BootActivity::class.java))
            phone.settle()
            return phone
        }
    }

    fun launch(intent: Intent) {
        if (stack.isNotEmpty() && !top.isFinishing) stack.last().first.pause().stop()
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.add(Robolectric.buildActivity(cls, intent).setup() to intent)
    }

    /** Lets timers, network answers and started/finished activities run until nothing more happens. */
    fun settle() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var quietSince = System.currentTimeMillis()
        var advanced = 0L // the app's clock moves at least 3 s a command, as a user takes time between taps
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            var busy = !shadowOf(Looper.getMainLooper()).isIdle
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            advanced += 100
            // pagers scroll on draw, which nothing does here: let their scroll run on the advanced clock
            stack.lastOrNull()?.first?.get()?.window?.decorView?.let { root -> pagers(root) }
            app.nextStartedActivity?.let {
                // the app's own screens start here; what it hands to the system (installer, dialer, browser) is shown
                if (it.component?.className?.let { c -> runCatching { Class.forName(c) }.isSuccess } == true) launch(it)
                else if (it.action == PackageManager.ACTION_REQUEST_PERMISSIONS) allow(it)
                else handedOn.add("${it.action} ${it.dataString ?: ""}".trim())
                busy = true
            }
            stack.lastOrNull()?.let { top ->
                for (a in stack.toList()) {
                    val act = a.first.get()
                    if (act.isFinishing || act.isDestroyed) {
                        stack.remove(a)
                        if (!act.isDestroyed) a.first.pause().stop().destroy()
                        busy = true
                        if (a === top && stack.isNotEmpty()) {
                            val parent = stack.last().first
                            val sa = shadowOf(act)
                            // a result goes back only to a screen that asked for one
                            try { shadowOf(parent.get()).receiveResult(a.second, sa.resultCode, sa.resultIntent) } catch (e: RuntimeException) {}
                            parent.restart().resume()
                        }
                    }
                }
            }
            if (busy || pending.get() > 0 || BackendStub.busy.get() > 0) quietSince = System.currentTimeMillis()
            // with the app's background work counted, a short quiet spell is enough
            val quiet = 200L
            val now = System.currentTimeMillis()
            if (advanced >= 3000 && now - quietSince > quiet && now - BackendStub.lastAnswered > quiet && stack.isNotEmpty()) break
            if (stack.isEmpty() && now - quietSince > quiet) break
            Thread.sleep(10)
        }
    }

    /** The system's permission dialog: the user allows what the app asks for. */
    private fun allow(request: Intent) {
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES) ?: emptyArray()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
        val result = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
        shadowOf(top).receiveResult(request, Activity.RESULT_OK, result)
        handedOn.add("permissions allowed: " + names.joinToString { it.substringAfterLast('.') })
    }

    private fun pagers(v: View) {
        if (v is androidx.viewpager.widget.ViewPager) v.computeScroll()
        if (v is ViewGroup) for (i in 0 until v.childCount) pagers(v.getChildAt(i))
    }

    fun command(line: String): String {
        val words = Regex("\"([^\"]*)\"|(\\S+)").findAll(line).map { it.groupValues[1].ifEmpty { it.groupValues[2] } }.toList()
        val args = words.drop(1)
        when (words[0]) {
            "screen" -> return screen()
            "wait" -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(args.getOrNull(0)?.toLong() ?: 3))
            "tap" -> {
                val v = find(args[0], args.getOrNull(1)?.toInt() ?: 1) ?: return "no shown view '${args[0]}'"
                var c: View? = v
                while (c != null && !c.isClickable) c = c.parent as? View
                if (!(c ?: v).isEnabled) return "'${args[0]}' is disabled"
                // a finger takes time between taps (the app drops taps closer than 500 ms, its picture picker 800 ms)
                Thread.sleep(maxOf(0L, lastTap + 1000 - System.currentTimeMillis()))
                (c ?: v).performClick()
                lastTap = System.currentTimeMillis()
            }
            "type" -> {
                // a number before more words picks the Nth shown field with that id
                val n = if (args.size > 2) args[1].toIntOrNull() else null
                (find(args[0], n ?: 1) as? EditText ?: return "no edit field '${args[0]}'").setText(args.drop(if (n == null) 1 else 2).joinToString(" "))
            }
            "back" -> {
                // the key goes down and up through the foreground window (a popup or dialog first), as a phone's does
                val window = roots().first().rootView
                for (a in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) window.dispatchKeyEvent(KeyEvent(a, KeyEvent.KEYCODE_BACK))
            }
            "open" -> {
                val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), args[0])
                for (kv in args.drop(1)) {
                    val (k, v) = kv.split("=", limit = 2)
                    when {
                        k.endsWith(":int") -> intent.putExtra(k.removeSuffix(":int"), v.toInt())
                        k.endsWith(":bool") -> intent.putExtra(k.removeSuffix(":bool"), v.toBoolean())
                        k.endsWith(":double") -> intent.putExtra(k.removeSuffix(":double"), v.toDouble())
                        else -> intent.putExtra(k, v)
                    }
                }
                launch(intent)
            }
            "pick" -> Device.pick(top, args)
            "scan" -> Device.scan(top, args[0])
            "say" -> return "spoken: " + Device.lastSpoken()
            else -> return "commands: screen, tap ID|\"TEXT\" [N], type ID TEXT, back, wait [SECONDS], open CLASS [key=text | key:int=N | key:bool=B | key:double=D ..], pick FILE.., scan FILE, say"
        }
        settle()
        return screen()
    }

    /** The foreground window's root: a shown popup or dialog first, else the top activity. */
    private fun roots(): List<View> {
        val out = ArrayList<View>()
        val popup: PopupWindow? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        if (popup != null && popup.isShowing) popup.contentView?.let { out.add(it) }
        val d: Dialog? = ShadowDialog.getLatestDialog()
        if (d != null && d.isShowing) d.window?.decorView?.let { out.add(it) }
        if (stack.isNotEmpty()) out.add(top.window.decorView)
        return out
    }

    private fun find(key: String, n: Int): View? {
        val hits = ArrayList<View>()
        for (r in roots().take(1)) walk(r) { v ->
            val id = idName(v)
            if (id == key || (v is TextView && v.text.toString() == key)) hits.add(v)
        }
        return hits.getOrNull(n - 1)
    }

    private fun walk(v: View, f: (View) -> Unit) {
        if (!v.isShown) return
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        if (v.width > 0 && (at[0] + v.width <= 0 || at[0] >= v.rootView.width)) return // an off-screen page
        f(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), f)
    }

    private fun idName(v: View): String? =
        if (v.id <= 0) null else try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { null }

    fun screen(): String {
        val sb = StringBuilder()
        if (stack.isEmpty()) return "(the app has closed)" + handedOn.joinToString("") { "\nsystem: $it" }
        val roots = roots()
        sb.append("== ").append(top.javaClass.simpleName)
        if (roots.size > 1) sb.append(" (a dialog on top)")
        sb.append('\n')
        walk(roots.first()) { v ->
            val id = idName(v)
            val text = (v as? TextView)?.let { t -> t.text?.toString()?.ifEmpty { null } ?: t.hint?.let { "hint: $it" } }
            val state = listOfNotNull(
                if (v is CompoundButton && v.isChecked) "checked" else null,
                if (v.isSelected) "selected" else null,
                if (!v.isEnabled) "disabled" else null,
                if (v is RecyclerView) "rows: ${v.adapter?.itemCount ?: 0}" else null
            )
            if ((id != null && id !in FRAME) || text != null) {
                sb.append("  ").append(id ?: "-").append(" [").append(v.javaClass.simpleName).append("]")
                text?.let { sb.append(" \"").append(it.replace("\n", " ")).append('"') }
                if (state.isNotEmpty()) sb.append(" (").append(state.joinToString(", ")).append(")")
                sb.append('\n')
            }
        }
        val toasts = ShadowToast.shownToastCount()
        if (toasts > toastsSeen) sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n')
        toastsSeen = toasts
        handedOn.forEach { sb.append("system: ").append(it).append('\n') }
        handedOn.clear()
        return sb.toString().trimEnd()
    }
}

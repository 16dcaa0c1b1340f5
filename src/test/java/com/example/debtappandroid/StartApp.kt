package com.example.debtappandroid

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/**
 * The start, not a test: both stand-ins, then MainActivity under Robolectric as the app itself runs
 * it; saves target/screen.png and prints what the screen shows. Run: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        composeRule.waitForIdle()
        val window = composeRule.activity.window
        val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(window, bitmap, {}, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        FileOutputStream("target/screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println(composeRule.onRoot().printToString())
    }
}

/*
 * Robolectric helpers shared by the fragment tests: a resumed AppCompatActivity to host a
 * fragment, an immediate add into its content view, and a looper drain before list rows are read.
 */
package com.payu.ui.view.fragments

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

fun hostActivity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

fun AppCompatActivity.show(fragment: Fragment) {
    supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    idle()
}

fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

/** The texts of the rows a list shows. */
fun RecyclerView.rows(): List<String> {
    idle()
    // Reads only the laid-out children, and each must be a TextView or the cast throws.
    return (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }
}

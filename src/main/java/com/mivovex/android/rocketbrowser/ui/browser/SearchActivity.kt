/*
 * Shows one single-line field whose keyboard action key opens BrowserActivity with action RBSearch
 * and the typed text under query, then closes this screen.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.mivovex.android.rocketbrowser.ui.BaseActivity

/** The search screen: one field whose go key sends the word or URL back to the browser. */
class SearchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(EditText(this).apply {
            hint = "搜索或输入网址"
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_GO
            setOnEditorActionListener { view, _, _ ->
                if (view.text.isNotBlank()) {
                    startActivity(Intent(context, BrowserActivity::class.java).setAction("RBSearch").putExtra("query", view.text.toString()))
                    finish()
                }
                true
            }
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}

/*
 * Shows a feedback screen whose submit button checks that the text field is not empty. It then
 * confirms with a toast and clears the field.
 */
package com.zenlelix.lianyubao.function.mine

import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.zenlelix.lianyubao.R
import com.zenlelix.lianyubao.base.BaseActivity

class WtfkActivity : BaseActivity() {

    override fun initViews() {
        setContentView(R.layout.activity_wtfk)
        val layout_return = findViewById<ImageView>(R.id.layout_return)
        val layout_title = findViewById<TextView>(R.id.layout_title)
        layout_title.text = "问题反馈"
        layout_return.setOnClickListener { finish() }
    }

    override fun initData() {
        val wtfk_tj = findViewById<TextView>(R.id.wtfk_tj)
        val wtfk_et = findViewById<TextView>(R.id.wtfk_et)
        wtfk_tj.setOnClickListener {
            // Only a zero-length text is rejected, so input made only of spaces passes as
            // feedback.
            if (wtfk_et.text.toString().isEmpty()){
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show()
            }else{
                Toast.makeText(this, "反馈内容已提交！", Toast.LENGTH_SHORT).show()
                // Clearing the field after confirming means a second tap without new text shows
                // the prompt again.
                wtfk_et.text = ""
            }
        }
    }
}

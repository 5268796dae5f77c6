/*
 * Abstract activity base that owns one WorkingProgressDialog per activity instance, created in
 * onCreate, so subclasses can show and hide a blocking spinner.
 */
package com.jalromex.cr7fanapp.progressdialog

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

abstract class BaseProgressDialog1 : AppCompatActivity() {
    private var dialog: WorkingProgressDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog = WorkingProgressDialog(this)
    }

    fun showProgressDialog() {
        if (dialog != null) {
            // Being non-cancelable means back presses and outside taps cannot close it; only
            // hideProgressDialog does.
            dialog!!.setCancelable(false)
            dialog!!.show()
        }
    }

    fun hideProgressDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }
}

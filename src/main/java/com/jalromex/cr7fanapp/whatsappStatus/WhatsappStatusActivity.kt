/*
 * Extends AppCompatActivity without overriding anything, so it behaves exactly as its superclass.
 */
package com.jalromex.cr7fanapp.whatsappStatus

import androidx.appcompat.app.AppCompatActivity

class WhatsappStatusActivity : AppCompatActivity()

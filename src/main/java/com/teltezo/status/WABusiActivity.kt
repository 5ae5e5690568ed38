/*
 * The same status list screen, reading a different external-storage folder.
 */
package com.teltezo.status

class WABusiActivity : WAppActivity("WhatsApp Business/Media/.Statuses")

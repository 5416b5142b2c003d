/*
 * Drives RNHCEModule and HCEService together under Robolectric. Each test launches MainActivity
 * with a chosen NFC setup and calls module methods through a Promise that records how they settle.
 * Where emulation starts, the test builds HCEService from the intent the module queued. It then
 * feeds command APDUs to processCommandApdu in the order select, read, payment, confirm. It checks
 * the status words returned and the events recorded in the React context's jsCalls, and it clears
 * the payment data that HCEService keeps in a static field by reflection where a test needs it
 * empty.
 */
package com.pritador.hce

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.cardemulation.HostApduService

import com.facebook.react.ReactApplication
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.lorbera.MainActivity

import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class TapToPayTest {

    private val application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the context is looked up on each use instead of when the test object is built.
     */
    private val reactContext get() = (application as ReactApplication).reactNativeHost.reactInstanceManager.currentReactContext
    private lateinit var activity: ActivityController<MainActivity>

    private val ok = hex("9000")
    /**
     * The answer expected for any command the service does not take in its current state.
     */
    private val unknown = hex("6F00")
    /**
     * SELECT by name: header 00 A4 04 00, length 07, then seven AID bytes.
     */
    private val select = hex("00A4040007F0010203040506")
    /**
     * The service answers this with the payment JSON followed by 90 00.
     */
    private val read = hex("00B00000")
    /**
     * Sent last; with no payment in progress it gives 6F00 and an "Invalid payment state for
     * confirmation" error.
     */
    private val confirm = hex("00300000")
    /**
     * Header 00 20 00 00 followed directly by the JSON body with no length byte; its merchantName
     * and transactionId end up in the completion event.
     */
    private val payment = hex("00200000") + """{"merchantName":"Cafe Nord","transactionId":"tx-42"}""".toByteArray()

    /** Starts the app from the launcher; the device has an NFC adapter (on or off) when hce is true. */
    private fun startApp(hce: Boolean = true, nfcOn: Boolean = true): RNHCEModule {
        shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, hce)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Guarded by hce, so a test without the feature touches no adapter; with it, nfcOn decides
        // what the adapter reports as enabled.
        if (hce) shadowOf(NfcAdapter.getDefaultAdapter(application)).setEnabled(nfcOn)
        // getNativeModule gives null for an unknown name, so this cast throws if the module was
        // not registered.
        return reactContext.getNativeModule("RNHCEModule") as RNHCEModule
    }

    /**
     * Runs a module method with a Promise that keeps only its last outcome, as ["resolved", value]
     * or ["rejected", message]. The reject code is dropped. The list stays empty if the method
     * settles only after returning.
     */
    private fun answer(method: (Promise) -> Unit): List<Any?> {
        var answer = listOf<Any?>()
        method(object : Promise {
            override fun resolve(value: Any?) { answer = listOf("resolved", value) }
            override fun reject(code: String, message: String?) { answer = listOf("rejected", message) }
        })
        return answer
    }

    /**
     * The token, amount and currency come back in the READ answer, while the timestamp reaches
     * only the completion event.
     */
    private fun startEmulation(module: RNHCEModule) = answer {
        module.startEmulation(Arguments.createMap().apply {
            putString("token", "tok_123")
            putString("amount", "12.50")
            putString("currency", "EUR")
            putString("timestamp", "2026-12-16T10:00:00Z")
        }, it)
    }

    /** HCEService as Android starts it for the intent that the module sent. */
    private fun startedService(): HCEService {
        // nextStartedService removes the intent from Robolectric's queue, so a second call sees
        // the next start or null.
        val intent = shadowOf(application).nextStartedService
        assertEquals(ComponentName(application, HCEService::class.java), intent.component)
        return Robolectric.buildService(HCEService::class.java, intent).create().startCommand(0, 1).get()
    }

    /**
     * Keeps only emitter calls, recorded as ["emit", eventName, params], as name-to-map pairs.
     */
    private fun events() = reactContext.jsCalls.filter { it[0] == "emit" }.map { it[1] to (it[2] as ReadableMap) }

    private fun errors() = events().map { (name, params) -> "$name: ${params.getString("message")}" }

    @Test
    fun isSupportedWithHostCardEmulation() {
        assertEquals(listOf("resolved", true), answer(startApp()::isSupported))
    }

    @Test
    fun isNfcEnabledWithTheAdapterOn() {
        assertEquals(listOf("resolved", true), answer(startApp()::isNfcEnabled))
    }

    @Test
    fun initializeResolvesTrue() {
        assertEquals(listOf("resolved", true), answer(startApp()::initialize))
    }

    @Test
    fun startEmulationStartsHceServiceWithThePaymentData() {
        assertEquals(listOf("resolved", null), startEmulation(startApp()))
        // peek leaves the intent queued, so startedService can still take it afterwards.
        val intent = shadowOf(application).peekNextStartedService()
        assertEquals("tok_123", JSONObject(intent.getStringExtra("PAYMENT_DATA")!!).getString("token"))
        startedService()
    }

    @Test
    fun stopEmulationCleanupAndClosingTheAppStopHceService() {
        val module = startApp()
        // Each stop follows a fresh start, so stopEmulation, cleanup and destroying the activity
        // are each shown to stop the service on their own.
        startEmulation(module)
        assertEquals(listOf("resolved", null), answer(module::stopEmulation))
        assertEquals(HCEService::class.java.name, shadowOf(application).nextStoppedService.component!!.className)
        startEmulation(module)
        assertEquals(listOf("resolved", null), answer(module::cleanup))
        assertEquals(HCEService::class.java.name, shadowOf(application).nextStoppedService.component!!.className)
        startEmulation(module)
        // onDestroy passes through the activity's delegate to the context's lifecycle listeners,
        // and the assertion shows the service is then stopped.
        activity.pause().stop().destroy()
        assertEquals(HCEService::class.java.name, shadowOf(application).nextStoppedService.component!!.className)
    }

    @Test
    fun terminalPaysAndTheAppIsToldTheTransactionCompleted() {
        // Exactly one service must handle the HostApduService action; its permission and its
        // metadata XML are then checked.
        val routed = application.packageManager.queryIntentServices(Intent(HostApduService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).single().serviceInfo
        assertEquals("android.permission.BIND_NFC_SERVICE", routed.permission)
        val aids = application.resources.getXml(routed.metaData.getInt(HostApduService.SERVICE_META_DATA))
        // Advances the parser until it stands on the first aid-filter element.
        while (aids.name != "aid-filter") aids.next()
        assertEquals(HCEService.PAYMENT_AID, aids.getAttributeValue("http://schemas.android.com/apk/res/android", "name"))

        startEmulation(startApp())
        val service = startedService()

        // The terminal's sequence is select, read (body then 90 00), the merchant payload, then
        // confirm.
        assertArrayEquals(ok, service.processCommandApdu(select, null))
        val paymentData = service.processCommandApdu(read, null)
        assertArrayEquals(ok, paymentData.takeLast(2).toByteArray())
        assertEquals("""{"token":"tok_123","amount":"12.50","currency":"EUR"}""", String(paymentData.dropLast(2).toByteArray()))
        assertArrayEquals(ok, service.processCommandApdu(payment, null))
        assertArrayEquals(ok, service.processCommandApdu(confirm, null))

        // The merchant name and transaction id come from the payment command, while amount,
        // currency and timestamp come from startEmulation.
        val (name, params) = events().single()
        assertEquals("onTransactionCompleted", name)
        assertEquals(
            listOf("tx-42", "Cafe Nord", "12.50", "EUR", "2026-12-16T10:00:00Z"),
            listOf("transactionId", "merchantName", "amount", "currency", "timestamp").map { params.getString(it) })
    }

    @Test
    fun deactivationDuringAPaymentIsReportedAsAnError() {
        startEmulation(startApp())
        val service = startedService()
        service.processCommandApdu(select, null)
        service.processCommandApdu(read, null)
        service.onDeactivated(HostApduService.DEACTIVATION_LINK_LOSS)
        // The expected errors show that this repeated link loss reports nothing, while the read
        // that follows lets Deselected report again.
        service.onDeactivated(HostApduService.DEACTIVATION_LINK_LOSS)
        service.processCommandApdu(read, null)
        service.onDeactivated(HostApduService.DEACTIVATION_DESELECTED)
        assertEquals(
            listOf("onTransactionError: Payment deactivated: Connection lost", "onTransactionError: Payment deactivated: Deselected"),
            errors())
    }

    @Test
    fun withoutAnAdapterNothingIsSupportedOrStarted() {
        // Without the feature, both queries resolve false, both actions reject with the same
        // message, and no service start is queued.
        val module = startApp(hce = false)
        assertEquals(listOf("resolved", false), answer(module::isSupported))
        assertEquals(listOf("resolved", false), answer(module::isNfcEnabled))
        assertEquals(listOf("rejected", "NFC is not available on this device"), answer(module::initialize))
        assertEquals(listOf("rejected", "NFC is not available on this device"), startEmulation(module))
        assertNull(shadowOf(application).nextStartedService)
    }

    @Test
    fun withNfcOffInitializeAndStartEmulationReject() {
        val module = startApp(nfcOn = false)
        assertEquals(listOf("resolved", false), answer(module::isNfcEnabled))
        assertEquals(listOf("rejected", "NFC is not enabled on this device"), answer(module::initialize))
        assertEquals(listOf("rejected", "NFC is not enabled on this device"), startEmulation(module))
        assertNull(shadowOf(application).nextStartedService)
    }

    @Test
    fun commandsOutOfOrderOrUnknownAnswer6F00() {
        // Empties HCEService's payment data so this service starts without any; the null target
        // works because the field is static.
        HCEService::class.java.getDeclaredField("paymentData").apply { isAccessible = true }.set(null, null)
        startApp()
        // Built without the module's start intent, so no select or payment data precedes these
        // commands.
        val service = Robolectric.buildService(HCEService::class.java).create().get()

        // A SELECT for another AID and a SELECT header with no AID both give 6F00 without an error
        // event.
        assertArrayEquals(unknown, service.processCommandApdu(hex("00A4040007A0000000041010"), null))
        assertArrayEquals(unknown, service.processCommandApdu(hex("00A40400"), null))
        // Read, payment and confirm each give 6F00 and add one error event, in this order.
        assertArrayEquals(unknown, service.processCommandApdu(read, null))
        assertArrayEquals(unknown, service.processCommandApdu(payment, null))
        assertArrayEquals(unknown, service.processCommandApdu(confirm, null))
        // An unrecognised instruction also gives 6F00 with no event.
        assertArrayEquals(unknown, service.processCommandApdu(hex("80CA9F7F00"), null))
        assertEquals(
            listOf(
                "onTransactionError: No payment data available",
                "onTransactionError: No payment in progress",
                "onTransactionError: Invalid payment state for confirmation"),
            errors())
    }

    /**
     * Two hex digits per byte; toInt(16) gives 0..255 and toByte wraps it, so "F0" (240) becomes
     * -16.
     */
    private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
}

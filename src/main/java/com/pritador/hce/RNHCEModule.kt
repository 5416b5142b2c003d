/*
 * Bridges the NFC card-emulation service to JavaScript, in both directions. On construction the
 * module looks up the NFC adapter and CardEmulation, and registers itself as HCEService's static
 * transaction callback. JS first probes with isSupported, isNfcEnabled and initialize.
 * startEmulation then copies the payment map into HCEService's companion state, registers the
 * payment AID and starts the service. Transaction results come back through the callback methods
 * and are re-emitted as device events. The isEmulationActive flag is shared by startEmulation,
 * stopEmulation, cleanup and onHostDestroy, so a stop only does work after a successful start.
 */
package com.pritador.hce

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.cardemulation.CardEmulation
import android.util.Log

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

import org.json.JSONException
import org.json.JSONObject

/**
 * RNHCEModule
 * 
 * React Native native module that bridges the HCE service to the React Native app.
 * This module is responsible for:
 * 1. Managing HCE service lifecycle
 * 2. Forwarding payment data to the HCE service
 * 3. Providing HCE status information to JS
 * 4. Handling transaction events from the HCE service
 */
class RNHCEModule(private val reactContext: ReactApplicationContext) : 
    ReactContextBaseJavaModule(reactContext), LifecycleEventListener, HCEService.TransactionCallback {

    /**
     * TAG is used for logging; MODULE_NAME is what getName reports, so JS sees this module under
     * that name.
     */
    companion object {
        private const val TAG = "RNHCEModule"
        private const val MODULE_NAME = "RNHCEModule"
    }
    
    /**
     * nfcAdapter stays null on devices without NFC, and every exported method checks it before
     * touching NFC. cardEmulation is derived from it, so it is null in the same case.
     */
    private var nfcAdapter: NfcAdapter? = null
    private var cardEmulation: CardEmulation? = null
    private var hceServiceComponent: ComponentName? = null
    private var isEmulationActive = false
    
    /**
     * Runs once per module instance. The service's callback is a companion (static) field, so the
     * most recently constructed module is the one that receives transaction events.
     */
    init {
        reactContext.addLifecycleEventListener(this)
        
        // The safe cast yields null if the system service is absent, leaving nfcAdapter null
        // instead of throwing.
        val nfcManager = reactContext.getSystemService(Context.NFC_SERVICE) as? NfcManager
        nfcAdapter = nfcManager?.defaultAdapter
        
        hceServiceComponent = ComponentName(reactContext, HCEService::class.java)
        
        nfcAdapter?.let {
            cardEmulation = CardEmulation.getInstance(it)
        }
        
        // Set this module as the callback for transaction events
        HCEService.setTransactionCallback(this)
    }
    
    override fun getName(): String {
        return MODULE_NAME
    }
    
    // Interface methods for HCEService.TransactionCallback
    override fun onTransactionCompleted(transactionData: JSONObject) {
        // The map is built from the JSON that HCEService produces on confirmation; any exception
        // while building or emitting is logged and swallowed, so the service's confirmation path
        // is not interrupted.
        try {
            val params = Arguments.createMap().apply {
                // optString with an empty default means a missing key reaches JS as "" rather than
                // null.
                putString("transactionId", transactionData.optString("transactionId", ""))
                putString("merchantName", transactionData.optString("merchantName", ""))
                putString("amount", transactionData.optString("amount", ""))
                putString("currency", transactionData.optString("currency", ""))
                putString("timestamp", transactionData.optString("timestamp", ""))
            }
            
            sendEvent("onTransactionCompleted", params)
        } catch (e: Exception) {
            Log.e(TAG, "Error sending transaction event", e)
        }
    }
    
    /**
     * Forwards the service's error text unchanged under the single key "message".
     */
    override fun onTransactionError(errorMessage: String) {
        val params = Arguments.createMap().apply {
            putString("message", errorMessage)
        }
        
        sendEvent("onTransactionError", params)
    }
    
    // React Native exported methods
    
    /**
     * Check if HCE is supported on this device
     */
    @ReactMethod
    fun isSupported(promise: Promise) {
        try {
            // A device with no adapter answers false instead of rejecting, so JS can treat "no
            // NFC" and "no HCE" the same way.
            if (nfcAdapter == null) {
                promise.resolve(false)
                return
            }
            
            // HCE needs this separate system feature; a device can have an NFC adapter without it.
            val isHceFeatureAvailable = reactContext.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)
            promise.resolve(isHceFeatureAvailable)
        } catch (e: Exception) {
            promise.reject("error", "Error checking HCE support: ${e.message}")
        }
    }
    
    /**
     * Check if NFC is enabled on this device
     */
    @ReactMethod
    fun isNfcEnabled(promise: Promise) {
        try {
            if (nfcAdapter == null) {
                promise.resolve(false)
                return
            }
            
            val isNfcEnabled = nfcAdapter?.isEnabled ?: false
            promise.resolve(isNfcEnabled)
        } catch (e: Exception) {
            promise.reject("error", "Error checking if NFC is enabled: ${e.message}")
        }
    }
    
    /**
     * Initialize HCE service
     */
    @ReactMethod
    fun initialize(promise: Promise) {
        try {
            if (nfcAdapter == null) {
                promise.reject("error", "NFC is not available on this device")
                return
            }
            
            // The !! is sound here because the null case returned just above.
            if (!nfcAdapter!!.isEnabled) {
                promise.reject("error", "NFC is not enabled on this device")
                return
            }
            
            // Check if the HCE service is configured as the default payment service
            val isServiceEnabled = cardEmulation?.isDefaultServiceForCategory(
                hceServiceComponent, CardEmulation.CATEGORY_PAYMENT) ?: true
            // Not being the default payment service only logs a warning and still resolves true.
            // When cardEmulation is null, the ?: true default skips this check entirely.
            if (!isServiceEnabled) {
                Log.w(TAG, "HCE service is not the default payment service")
            }
            
            promise.resolve(true)
        } catch (e: Exception) {
            promise.reject("error", "Error initializing HCE: ${e.message}")
        }
    }
    
    /**
     * Start emulation with payment data
     */
    @ReactMethod
    fun startEmulation(paymentData: ReadableMap, promise: Promise) {
        // The adapter checks match initialize, so callers do not have to call initialize first.
        try {
            if (nfcAdapter == null) {
                promise.reject("error", "NFC is not available on this device")
                return
            }
            
            if (!nfcAdapter!!.isEnabled) {
                promise.reject("error", "NFC is not enabled on this device")
                return
            }
            
            // Convert the React Native ReadableMap to JSONObject for the HCE service
            val paymentJson = JSONObject().apply {
                // The return inside apply leaves startEmulation itself, because apply is inline;
                // the promise is then rejected once and nothing else runs.
                try {
                    put("token", paymentData.getString("token"))
                    put("amount", paymentData.getString("amount"))
                    put("currency", paymentData.getString("currency"))
                    put("timestamp", paymentData.getString("timestamp"))
                } catch (e: JSONException) {
                    promise.reject("error", "Error parsing payment data: ${e.message}")
                    return
                }
            }
            
            // Set payment data in the service
            HCEService.setPaymentData(paymentJson)
            
            // Register AID if needed
            val success = cardEmulation?.registerAidsForService(
                hceServiceComponent, 
                CardEmulation.CATEGORY_PAYMENT, 
                listOf(HCEService.PAYMENT_AID)
            ) ?: true
            
            // As with initialize, a failed registration is only logged and emulation still starts.
            // A null cardEmulation counts as success through the ?: true default.
            if (!success) {
                Log.w(TAG, "Failed to register AIDs for HCE service")
            }
            
            // Start the HCE service
            val serviceIntent = Intent(reactContext, HCEService::class.java).apply {
                putExtra("PAYMENT_DATA", paymentJson.toString())
            }
            // The payment data has already been stored in the companion by setPaymentData, so it
            // is in place before the service runs.
            reactContext.startService(serviceIntent)
            // Set only on this success path; it is what lets stopEmulation and onHostDestroy know
            // there is a service to stop.
            isEmulationActive = true
            
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject("error", "Error starting HCE emulation: ${e.message}")
        }
    }
    
    /**
     * Stop emulation
     */
    @ReactMethod
    fun stopEmulation(promise: Promise) {
        try {
            // Stopping when nothing is active resolves immediately, so repeated stop or cleanup
            // calls resolve without error.
            if (!isEmulationActive) {
                promise.resolve(null)
                return
            }
            
            // Stop the HCE service
            val serviceIntent = Intent(reactContext, HCEService::class.java)
            reactContext.stopService(serviceIntent)
            isEmulationActive = false
            
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject("error", "Error stopping HCE emulation: ${e.message}")
        }
    }
    
    /**
     * Clean up resources
     */
    @ReactMethod
    fun cleanup(promise: Promise) {
        try {
            // The same promise is passed to stopEmulation, which settles it; this method does not
            // resolve it a second time.
            if (isEmulationActive) {
                stopEmulation(promise)
            } else {
                promise.resolve(null)
            }
        } catch (e: Exception) {
            promise.reject("error", "Error cleaning up HCE resources: ${e.message}")
        }
    }
    
    // Helper method to send events to JS
    private fun sendEvent(eventName: String, params: WritableMap) {
        // JS subscribes to these emissions by the event names onTransactionCompleted and
        // onTransactionError.
        reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, params)
    }
    
    // LifecycleEventListener implementation
    
    override fun onHostResume() {
        // Called when host (activity/service) receives onResume
    }
    
    /**
     * Pausing the host leaves emulation running; only destruction stops it.
     */
    override fun onHostPause() {
        // Called when host (activity/service) receives onPause
    }
    
    /**
     * Mirrors stopEmulation without a promise, so that the service is not left running after the
     * React host goes away. Failures are logged only.
     */
    override fun onHostDestroy() {
        // Called when host (activity/service) is destroyed
        if (isEmulationActive) {
            try {
                val serviceIntent = Intent(reactContext, HCEService::class.java)
                reactContext.stopService(serviceIntent)
                isEmulationActive = false
            } catch (e: Exception) {
                Log.e(TAG, "Error stopping HCE service", e)
            }
        }
    }
}

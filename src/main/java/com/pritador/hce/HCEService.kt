package com.pritador.hce

import android.nfc.cardemulation.HostApduService
import android.os.Bundle
import android.util.Log

import java.nio.charset.Charset
import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

/**
 * HCEService
 * 
 * Android HCE service for handling tap-to-pay transactions.
 * This service is responsible for:
 * 1. Responding to NFC tap events
 * 2. Managing the payment process via APDU commands
 * 3. Communicating transaction status to the app
 */
class HCEService : HostApduService() {
    companion object {
        private const val TAG = "HCEService"
        
        // APDU commands and responses
        private const val SELECT_APDU_HEADER = "00A40400"
        private val STATUS_SUCCESS = byteArrayOf(0x90.toByte(), 0x00)
        private val STATUS_UNKNOWN = byteArrayOf(0x6F, 0x00)

        // Custom commands for our payment protocol
        private val COMMAND_READ_PAYMENT_DATA = byteArrayOf(0x00, 0xB0.toByte(), 0x00, 0x00)
        private val COMMAND_PROCESS_PAYMENT = byteArrayOf(0x00, 0x20, 0x00, 0x00)
        private val COMMAND_REQUEST_CONFIRMATION = byteArrayOf(0x00, 0x30, 0x00, 0x00)
        
        // Payment AID (Application Identifier) - custom one for our app
        const val PAYMENT_AID = "F0010203040506"
        
        // Transaction callback for communicating with the React Native side
        private var transactionCallback: TransactionCallback? = null
        fun setTransactionCallback(callback: TransactionCallback) {
            transactionCallback = callback
        }
        
        // Current payment data to transmit
        private var paymentData: JSONObject? = null
        fun setPaymentData(data: JSONObject) {
            paymentData = data
        }
    }
    
    // Interface for transaction events
    interface TransactionCallback {
        fun onTransactionCompleted(transactionData: JSONObject)
        fun onTransactionError(errorMessage: String)
    }
    
    // Tracking the current transaction state
    private var merchantName: String? = null
    private var transactionId: String? = null
    private var paymentInProgress = false
    
    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "HCE Service created")
    }
    
    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "HCE Service destroyed")
    }
    
    /**
     * This is where the NFC card emulation logic occurs.
     * When a terminal sends a command APDU, we parse it and respond.
     */
    override fun processCommandApdu(commandApdu: ByteArray, extras: Bundle?): ByteArray {
        Log.d(TAG, "Received APDU: ${bytesToHex(commandApdu)}")
        
        // Check if this is an AID selection command
        if (isSelectAidCommand(commandApdu)) {
            return processSelectAidCommand(commandApdu)
        }
        
        // Handle our custom commands by their 4-byte header
        return when {
            COMMAND_READ_PAYMENT_DATA.contentEquals(commandApdu.copyOf(4)) -> {
                processReadPaymentDataCommand()
            }
            COMMAND_PROCESS_PAYMENT.contentEquals(commandApdu.copyOf(4)) -> {
                processPaymentCommand(commandApdu)
            }
            COMMAND_REQUEST_CONFIRMATION.contentEquals(commandApdu.copyOf(4)) -> {
                processConfirmationCommand(commandApdu)
            }
            else -> {
                Log.w(TAG, "Unknown command APDU")
                STATUS_UNKNOWN
            }
        }
    }
    
    /**
     * Process the AID selection command
     */
    private fun processSelectAidCommand(commandApdu: ByteArray): ByteArray {
        val aid = parseAidFromCommand(commandApdu)
        Log.d(TAG, "AID: $aid")
        
        return if (aid.equals(PAYMENT_AID, ignoreCase = true)) {
            Log.d(TAG, "Payment AID selected")
            paymentInProgress = false
            merchantName = null
            transactionId = null
            STATUS_SUCCESS
        } else {
            Log.w(TAG, "Unknown AID: $aid")
            STATUS_UNKNOWN
        }
    }
    
    /**
     * Process command to read payment data from the device
     */
    private fun processReadPaymentDataCommand(): ByteArray {
        Log.d(TAG, "READ PAYMENT DATA command received")
        
        if (paymentData == null) {
            Log.e(TAG, "No payment data available")
            transactionCallback?.onTransactionError("No payment data available")
            return STATUS_UNKNOWN
        }
        
        try {
            // Convert payment data to JSON and return to terminal
            val paymentJson = JSONObject().apply {
                put("token", paymentData!!.getString("token"))
                put("amount", paymentData!!.getString("amount"))
                put("currency", paymentData!!.getString("currency"))
                // The timestamp is not sent to the terminal
            }
            
            val paymentBytes = paymentJson.toString().toByteArray(Charset.forName("UTF-8"))
            
            // Combine payment data with success status
            val response = ByteArray(paymentBytes.size + STATUS_SUCCESS.size)
            System.arraycopy(paymentBytes, 0, response, 0, paymentBytes.size)
            System.arraycopy(STATUS_SUCCESS, 0, response, paymentBytes.size, STATUS_SUCCESS.size)
            
            paymentInProgress = true
            return response
        } catch (e: JSONException) {
            Log.e(TAG, "Error preparing payment data", e)
            transactionCallback?.onTransactionError("Error preparing payment data: ${e.message}")
            return STATUS_UNKNOWN
        }
    }
    
    /**
     * Process the payment command and respond with success or error
     */
    private fun processPaymentCommand(commandApdu: ByteArray): ByteArray {
        Log.d(TAG, "PROCESS PAYMENT command received")
        
        if (!paymentInProgress) {
            Log.e(TAG, "No payment in progress")
            transactionCallback?.onTransactionError("No payment in progress")
            return STATUS_UNKNOWN
        }
        
        try {
            // Extract merchant name and transaction ID from command if included
            if (commandApdu.size > 4) {
                val data = commandApdu.copyOfRange(4, commandApdu.size)
                val jsonString = String(data, Charset.forName("UTF-8"))
                val merchantData = JSONObject(jsonString)
                
                merchantName = merchantData.optString("merchantName", "Unknown Merchant")
                transactionId = merchantData.optString("transactionId", UUID.randomUUID().toString())
                
                Log.d(TAG, "Merchant: $merchantName, Transaction: $transactionId")
            } else {
                merchantName = "Unknown Merchant"
                transactionId = UUID.randomUUID().toString()
            }
            
            // Success response
            return STATUS_SUCCESS
        } catch (e: Exception) {
            Log.e(TAG, "Error processing payment command", e)
            transactionCallback?.onTransactionError("Error processing payment: ${e.message}")
            return STATUS_UNKNOWN
        }
    }
    
    /**
     * Process the confirmation command
     */
    private fun processConfirmationCommand(commandApdu: ByteArray): ByteArray {
        Log.d(TAG, "REQUEST CONFIRMATION command received")
        
        if (!paymentInProgress || paymentData == null) {
            Log.e(TAG, "Invalid payment state for confirmation")
            transactionCallback?.onTransactionError("Invalid payment state for confirmation")
            return STATUS_UNKNOWN
        }
        
        try {
            // Create transaction result data
            val transactionData = JSONObject().apply {
                put("transactionId", transactionId)
                put("merchantName", merchantName)
                put("amount", paymentData!!.getString("amount"))
                put("currency", paymentData!!.getString("currency"))
                put("timestamp", paymentData!!.getString("timestamp"))
            }
            
            // Notify callback of completed transaction
            transactionCallback?.onTransactionCompleted(transactionData)
            
            // Reset payment state
            paymentInProgress = false
            
            // Success response
            return STATUS_SUCCESS
        } catch (e: Exception) {
            Log.e(TAG, "Error processing confirmation", e)
            transactionCallback?.onTransactionError("Error confirming payment: ${e.message}")
            return STATUS_UNKNOWN
        }
    }
    
    override fun onDeactivated(reason: Int) {
        Log.d(TAG, "Deactivated: $reason")
        
        if (paymentInProgress) {
            // If payment is in progress when deactivated, report as error
            transactionCallback?.let { callback ->
                callback.onTransactionError("Payment deactivated: ${if (reason == HostApduService.DEACTIVATION_LINK_LOSS) "Connection lost" else "Deselected"}")
            }
        }
        
        paymentInProgress = false
    }
    
    // Helper methods
    
    /**
     * Check if command is a SELECT AID command
     */
    private fun isSelectAidCommand(command: ByteArray): Boolean {
        val commandHex = bytesToHex(command)
        return commandHex.startsWith(SELECT_APDU_HEADER)
    }
    
    /**
     * Parse AID from SELECT command
     */
    private fun parseAidFromCommand(command: ByteArray): String {
        val aidLength = command.getOrElse(4) { return "" }.toInt() and 0xFF
        if (command.size < 5 + aidLength) {
            return ""
        }
        
        return bytesToHex(command.copyOfRange(5, 5 + aidLength))
    }
    
    /**
     * Convert byte array to hex string
     */
    private fun bytesToHex(bytes: ByteArray): String {
        val result = StringBuilder()
        for (b in bytes) {
            result.append(String.format("%02X", b))
        }
        return result.toString()
    }
}

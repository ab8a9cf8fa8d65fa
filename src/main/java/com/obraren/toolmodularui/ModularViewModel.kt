package com.obraren.toolmodularui

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.obraren.toolmodularui.bean.ModularBean
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.concurrent.Executors
import unnamed.BaseModularPresenter
import unnamed.HostProvider
import unnamed.MainThreadExecutor

/**
 * A modular page's data: the config (modules and their function cards) the product server gives for a modular id,
 * prepared by the page's presenter ([initRepo]) before it shows in [modularData].
 */
abstract class ModularViewModel {

    val modularData: MutableLiveData<MutableList<ModularBean>> = MutableLiveData()

    private val presenter: BaseModularPresenter by lazy { initRepo() }

    abstract fun initRepo(): BaseModularPresenter

    /** Asks the product server for the config of [modularId]; an unknown id or a failed request gives no cards. */
    open fun requestData(modularId: Int) {
        EXECUTOR.execute {
            val beans = load(modularId)
            MainThreadExecutor.post {
                presenter.preProcess(beans)
                updateData(beans)
            }
        }
    }

    open fun updateData(data: MutableList<ModularBean>) {
        modularData.value = data
    }

    /** The page shows its cards again: the presenter brings them up to date. */
    open fun refreshData() {
        val data = modularData.value ?: return
        presenter.postProcess(data)
        modularData.value = data
    }

    companion object {
        private val EXECUTOR = Executors.newSingleThreadExecutor { r ->
            Thread(r, "modular-config").apply { isDaemon = true }
        }

        /** Posts {"modularId": id} to the server (its path is hidden: the root) and reads the envelope's data list. */
        private fun load(modularId: Int): MutableList<ModularBean> {
            var connection: HttpURLConnection? = null
            return try {
                connection = URL(HostProvider.getHost() + "/").openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.connectTimeout = 10_000
                connection.readTimeout = 10_000
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use {
                    it.write("{\"modularId\":$modularId}".toByteArray(StandardCharsets.UTF_8))
                }
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    return mutableListOf()
                }
                val body = connection.inputStream.use { String(it.readBytes(), StandardCharsets.UTF_8) }
                val envelope = JSON.parseObject(body)
                if (envelope == null || envelope.getIntValue("code") != 0) {
                    return mutableListOf()
                }
                val data = envelope["data"] as? com.alibaba.fastjson.JSONArray ?: return mutableListOf()
                data.toJavaList(ModularBean::class.java).toMutableList()
            } catch (e: IOException) {
                mutableListOf()
            } catch (e: RuntimeException) {
                mutableListOf()
            } finally {
                connection?.disconnect()
            }
        }
    }
}

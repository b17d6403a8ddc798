package com.seldedex.ma2.identify.provider

import android.content.Context
import android.graphics.Bitmap

import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.identify.config.NautilusIdentifyConfig
import com.seldedex.ma2.identify.data.NautilusUser
import com.seldedex.ma2.identify.view.NautilusUserInfoView

/**
 * Singleton holder. initializeProvider must run before provideUserInfoView or provideView, because
 * context and config are lateinit and reading them earlier throws
 * UninitializedPropertyAccessException.
 */
object NautilusUserInfoViewProvider {
    private var codeImageProvider: NautilusUserInfoCodeImageProvider? = null
    private lateinit var config: NautilusIdentifyConfig
    private lateinit var context: Context
    /**
     * These defaults (260 by 60) are passed to provideCodeImage as the maximum bitmap size until
     * setCodeImageSize replaces them.
     */
    private var bitmapWidth: Int = 260
    private var bitmapHeight: Int = 60

    fun initializeProvider(applicationContext: Context, config: NautilusIdentifyConfig) {
        context = applicationContext
        this.config = config
    }

    /**
     * Set `NautilusUserInfoCodeImageProvider`.
     * This method must be called to use `NautilusUserInfoViewProvider.provideUserInfoView()`
     * @param codeImageProvider User code image provider. If you pass `null`, `NautilusUserInfoViewProvider.provideUserInfoView()` returns `null`
     */
    fun setCodeImageProvider(codeImageProvider: NautilusUserInfoCodeImageProvider?) {
        this.codeImageProvider = codeImageProvider
    }

    /**
     * Set numerical values regarding the size of the user code image.
     * The default value is `260` for the width, and `60` for the height. If `NautilusUserInfoCodeImageProvider.provideCodeImage()` always return same size image, there is no need to call this method.
     * @param width Maximum width of image bitmap
     * @param height Maximum height of image bitmap
     */
    fun setCodeImageSize(width: Int, height: Int) {
        bitmapWidth = width
        bitmapHeight = height
    }

    /**
     * Method to generate and return a `NautilusUserInfoView`.
     * @param user User object to create `NautilusUserInfoView`
     * @param layoutRes Layout resource file to use when generating `NautilusUserInfoView`
     * @return If user code can not be generated or user code image can not be generated, return `null`. Otherwise, return a generated `NautilusUserInfoView`
     */
    fun provideUserInfoView(user: NautilusUser, layoutRes: Int? = null): NautilusUserInfoView? {
        // A user without a manageCode yields null before the image provider is ever called.
        val manageCode = user.manageCode ?: return null
        // Both an unset provider and a provider returning null end here with null, so no view is
        // built.
        val bitmap: Bitmap = codeImageProvider?.provideCodeImage(manageCode, bitmapWidth, bitmapHeight)
            ?: return null
        val view = NautilusUserInfoView(context, layoutRes)
        view.setUsageDescription(config.userInfoViewBrightnessAdjustText)
        view.setCodeTitle(config.userInfoViewHeaderText)
        view.setTimeFormat(config.userInfoViewCurrentTimeFormat)
        view.setCodeString(manageCode)
        view.setCodeImage(bitmap)
        return view
    }

    /**
     * Method to generate and return a `NautilusUserInfoView`.
     * @param user User object to create `NautilusUserInfoView`. If you don't pass it, `NautilusIdentify.currentUser` is used to generate `NautilusUserInfoView`
     * @return If user code can not be generated or user code image can not be generated, return `null`. Otherwise, return a generated `NautilusUserInfoView`
     */
    fun provideView(user: NautilusUser? = null): NautilusUserInfoView? {
        // An explicit user wins over NautilusIdentify.currentUser. If both are null the result is
        // null.
        val targetUser = user ?: NautilusIdentify.currentUser ?: return null
        val manageCode = targetUser.manageCode ?: return null
        val bitmap: Bitmap = codeImageProvider?.provideCodeImage(manageCode, bitmapWidth, bitmapHeight)
            ?: return null
        // Unlike provideUserInfoView, this always inflates the default layout.
        val view = NautilusUserInfoView(context)
        view.setUsageDescription(config.userInfoViewBrightnessAdjustText)
        view.setCodeTitle(config.userInfoViewHeaderText)
        view.setTimeFormat(config.userInfoViewCurrentTimeFormat)
        view.setCodeString(manageCode)
        view.setCodeImage(bitmap)
        return view
    }
}

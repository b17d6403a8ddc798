/*
 * Lets the user edit their birthday, gender and prefecture, and uploads the edited set after they
 * confirm it. onCreate builds a date picker, a radio group and a spinner, then loads the stored
 * attributes in a main-thread coroutine and creates the updater from them. registerCurrentEdit
 * copies the widget state into the updater and builds the change. After confirmation,
 * sendUserAttribute uploads it and finishes with RESULT_OK. The genders and prefectures lists work
 * by position: each widget index is a list index, so list order must match the order in which
 * labels are added to the widgets.
 */
package com.seldedex.ma2.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.appbar.MaterialToolbar
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.databinding.ActivityUserAttributeBinding
import com.seldedex.ma2.userinfo.NautilusUserAttributeUpdater
import com.seldedex.ma2.userinfo.NautilusUserInfo
import com.seldedex.ma2.userinfo.entity.NautilusUserAttribute
import com.seldedex.ma2.userinfo.entity.NautilusUserGenderType
import com.seldedex.ma2.util.geo.NautilusPrefectureCode
import com.seldedex.ma2.view.LinearLayoutOrientationType
import com.seldedex.ma2.view.NautilusView
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ユーザー属性を編集する [android.app.Activity] です。
 */
class UserAttributeActivity : AppCompatActivity() {

    /**
     * Read from the intent extra in onCreate; when true the toolbar gets no up button.
     */
    private var isOnboarding = false
    /**
     * Created only after loadUserAttribute returns; registerCurrentEdit writes the widget state
     * into it and builds the upload from it.
     */
    private lateinit var userAttributeUpdater: NautilusUserAttributeUpdater
    internal lateinit var binding: ActivityUserAttributeBinding

    /**
     * Pairs a radio button label with its gender type; a null type means the gender attribute is
     * removed on save.
     */
    data class SelectableGender(val title: String, val genderType: NautilusUserGenderType?)

    companion object {
        /**
         * Key of the boolean extra; a missing extra is read as false, the same as createIntent.
         */
        private const val EXTRA_IS_ONBOARDING = "isOnboarding"
        /**
         * Format the stored birthday is converted to before it is wrapped in NautilusZonedDateTime
         * for the picker.
         */
        private const val PATTERN_ISO_8601_JSR310 = "yyyy-MM-dd'T'HH:mm:ssXXX" // example: 2021-03-31T23:59:59+09:00
        /**
         * Format of the stored birthday string and also the picker's display format.
         */
        private const val PATTERN_YEAR_MONTH_DAY = "yyyy/MM/dd"
        /**
         * Index 0 maps to a null type, so both "選択しない" and a missing radio selection remove the
         * gender; index 2, for example, is FEMALE.
         */
        private val genders = listOf(
            SelectableGender("選択しない", null),
            SelectableGender("男性", NautilusUserGenderType.MALE),
            SelectableGender("女性", NautilusUserGenderType.FEMALE),
            SelectableGender("未設定", NautilusUserGenderType.OTHER)
        )
        /**
         * Index 0 is null, shown as "未選択"; the other 47 entries are the spinner's positions in
         * order, so position 1 is HOKKAIDO and position 13 is TOKYO.
         */
        private val prefectures = listOf(
            null,
            NautilusPrefectureCode.HOKKAIDO,
            NautilusPrefectureCode.AOMORI,
            NautilusPrefectureCode.IWATE,
            NautilusPrefectureCode.MIYAGI,
            NautilusPrefectureCode.AKITA,
            NautilusPrefectureCode.YAMAGATA,
            NautilusPrefectureCode.FUKUSIMA,
            NautilusPrefectureCode.IBARAKI,
            NautilusPrefectureCode.TOCHIGI,
            NautilusPrefectureCode.GUNMA,
            NautilusPrefectureCode.SAITAMA,
            NautilusPrefectureCode.CHIBA,
            NautilusPrefectureCode.TOKYO,
            NautilusPrefectureCode.KANAGAWA,
            NautilusPrefectureCode.NIIGATA,
            NautilusPrefectureCode.TOYAMA,
            NautilusPrefectureCode.ISHIKAWA,
            NautilusPrefectureCode.FUKUI,
            NautilusPrefectureCode.YAMANASHI,
            NautilusPrefectureCode.NAGANO,
            NautilusPrefectureCode.GIFU,
            NautilusPrefectureCode.SHIZUOKA,
            NautilusPrefectureCode.AICHI,
            NautilusPrefectureCode.MIE,
            NautilusPrefectureCode.SHIGA,
            NautilusPrefectureCode.KYOTO,
            NautilusPrefectureCode.OSAKA,
            NautilusPrefectureCode.HYOGO,
            NautilusPrefectureCode.NARA,
            NautilusPrefectureCode.WAKAYAMA,
            NautilusPrefectureCode.TOTTORI,
            NautilusPrefectureCode.SHIMANE,
            NautilusPrefectureCode.OKAYAMA,
            NautilusPrefectureCode.HIROSHIMA,
            NautilusPrefectureCode.YAMAGUCHI,
            NautilusPrefectureCode.TOKUSHIMA,
            NautilusPrefectureCode.KAGAWA,
            NautilusPrefectureCode.EHIME,
            NautilusPrefectureCode.KOCHI,
            NautilusPrefectureCode.FUKUOKA,
            NautilusPrefectureCode.SAGA,
            NautilusPrefectureCode.NAGASAKI,
            NautilusPrefectureCode.KUMAMOTO,
            NautilusPrefectureCode.OITA,
            NautilusPrefectureCode.MIYAZAKI,
            NautilusPrefectureCode.KAGOSHIMA,
            NautilusPrefectureCode.OKINAWA
        )
        const val EDIT_USER_ATTRIBUTE_REQUEST_CODE = 89989

        /**
         * 初回ログインユーザー向け用の [Intent] を作成します
         *
         * @param context [Context]
         * @return [Intent]
         */
        fun createOnboardingIntent(context: Context): Intent =
            Intent(context, UserAttributeActivity::class.java).apply {
                // Marks the launch as onboarding, which suppresses the toolbar up button.
                putExtra(EXTRA_IS_ONBOARDING, true)
            }

        /**
         * ログインユーザー向けの [Intent] を作成します
         *
         * @param context [Context]
         * @return [Intent]
         */
        fun createIntent(context: Context): Intent =
            Intent(context, UserAttributeActivity::class.java).apply {
                // Writes false explicitly; the effect is the same as leaving the extra out.
                putExtra(EXTRA_IS_ONBOARDING, false)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the config is not ready, the application is asked to restart the activity and
        // onCreate returns before the binding is inflated, so no listeners or loading are set up.
        if (!NautilusConfig.isReady()) {
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            return
        }

        binding = ActivityUserAttributeBinding.inflate(layoutInflater)
        val rootView = binding.root
        setContentView(rootView)

        // Must be read before toolbar.setup(), which decides from it whether to add the up button.
        isOnboarding = intent.getBooleanExtra(EXTRA_IS_ONBOARDING, false)
        window.statusBarColor = NautilusView.color.statusBar
        val toolbar: MaterialToolbar = binding.toolbar
        toolbar.setup()

        // [非同期処理] ユーザー属性編集・上書き
        binding.registerUserAttributeButton.setOnClickListener {
            registerCurrentEdit()
        }

        // ユーザー属性編集の中断
        binding.cancelUserAttributeButton.setOnClickListener {
            // "編集する" keeps the user on the screen; "編集を終了する" finishes with RESULT_OK and an empty
            // Intent without saving, the same result code a successful upload returns.
            AlertDialog.Builder(this)
                .setMessage("会員属性の編集を中断しますか？")
                .setPositiveButton("編集する") { _, _ ->
                    // nop
                }.setNegativeButton("編集を終了する") { _, _ ->
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }.create().show()
        }

        // ユーザー属性
        binding.userBirthdayPickerGroup.datePickerTitle = "生年月日を入力してください"
        binding.userBirthdayPickerGroup.dateFormat = PATTERN_YEAR_MONTH_DAY
        binding.userGenderRadioGroup.radioGroupTitle = "性別を選択してください"
        // Labels are added in genders order, so selectedIndex maps straight back into genders.
        binding.userGenderRadioGroup.radioButtonTextList = genders.map { it.title }
        binding.userGenderRadioGroup.loadItems()
        binding.userPrefectureSpinnerGroup.spinnerGroupTitle = "都道府県を選択してください"
        binding.userPrefectureSpinnerGroup.spinnerGroupOrientation = LinearLayoutOrientationType.VERTICAL
        binding.userPrefectureSpinnerGroup.spinnerAdapter = (
            ArrayAdapter<String>(this, android.R.layout.simple_spinner_item)
                .apply {
                    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    // Labels follow prefectures order, and null becomes "未選択", so spinner
                    // positions match prefectures indices.
                    addAll(
                        prefectures.map {
                            it?.prefectureName ?: "未選択"
                        }
                    )
                }
        )
        binding.userPrefectureSpinnerGroup.loadItems()

        // Any exception thrown while loading the attributes closes the activity.
        val onCreateExceptionHandler = CoroutineExceptionHandler { _, _ ->
            finish()
        }
        // The register button is disabled while loadUserAttribute suspends; it is re-enabled only
        // once an attribute is returned, just before the updater is created.
        CoroutineScope(Dispatchers.Main).launch(onCreateExceptionHandler) {
            binding.registerUserAttributeButton.isEnabled = false
            // [非同期処理] ユーザー属性取得
            val userAttribute = NautilusUserInfo.loadUserAttribute()
            binding.registerUserAttributeButton.isEnabled = true
            userAttributeUpdater = NautilusUserAttributeUpdater(userAttribute)
            // The birthday is converted from the year/month/day pattern to the ISO offset pattern
            // using the Japan locale and the Asia/Tokyo zone, then shown in the picker; with no
            // birthday the picker is left unchanged.
            userAttribute.birthday?.also { birthday ->
                with(DatetimeUtil) {
                    birthday.changeFormat(
                        oldFormat = PATTERN_YEAR_MONTH_DAY,
                        newFormat = PATTERN_ISO_8601_JSR310,
                        formatLocale = Locale.JAPAN,
                        zoneId = "Asia/Tokyo"
                    )
                }
                    .let(::NautilusZonedDateTime)
                    .also { binding.userBirthdayPickerGroup.date = it }
            }
            // also returns the non-null gender, so the elvis branch runs only when gender is null;
            // FEMALE, for example, selects index 2, and a type not in genders yields -1, which is
            // passed to selectItem as it is.
            userAttribute.gender?.also { gender ->
                genders
                    .indexOfFirst { it.genderType == gender }
                    .also(binding.userGenderRadioGroup::selectItem)
            } ?: binding.userGenderRadioGroup.selectItem(0) // 選択しない
            // Entries are matched by prefectureCode, so TOKYO selects position 13; a null
            // prefecture selects position 0.
            userAttribute.prefecture?.also { prefecture ->
                prefectures.indexOfFirst {
                    it?.prefectureCode == prefecture.prefectureCode
                }.also(binding.userPrefectureSpinnerGroup::setSelection)
            } ?: binding.userPrefectureSpinnerGroup.setSelection(0) // 未選択
        }
    }

    /**
     * Finishes before delegating, so the up button always closes this screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    /**
     * Writes every field to the updater, setting it or removing it, so the built update covers all
     * three attributes.
     */
    private fun registerCurrentEdit() {
        val selectDate = binding.userBirthdayPickerGroup.date
        // A missing selection falls back to index 0, whose null type removes the gender.
        val selectGender = genders[binding.userGenderRadioGroup.selectedIndex ?: 0].genderType
        // A missing selection falls back to position 0, the null entry, which removes the
        // prefecture.
        val selectPrefecture = prefectures[binding.userPrefectureSpinnerGroup.getSelectedIndex() ?: 0]

        // data validation
        if (selectDate != null && selectDate.dateTimeString.isNotEmpty()) {
            userAttributeUpdater.setBirthday(selectDate)
        } else {
            userAttributeUpdater.removeBirthday()
        }

        when (selectGender) {
            null -> userAttributeUpdater.removeGender()
            else -> userAttributeUpdater.setGender(selectGender)
        }

        when (selectPrefecture) {
            null -> userAttributeUpdater.removePrefecture()
            else -> userAttributeUpdater.setPrefecture(selectPrefecture)
        }

        // A null build result is handled as "nothing changed": the no-edit alert is shown and
        // nothing is uploaded.
        val editingUserAttribute = userAttributeUpdater.build() ?: run {
            showNoEditAlert()
            return
        }

        // Kept disabled while the confirmation dialog is open; declining or cancelling the dialog
        // re-enables it, and confirming leaves it disabled until the upload succeeds or fails.
        binding.registerUserAttributeButton.isEnabled = false
        AlertDialog.Builder(this)
            .setMessage("現在の内容で会員属性を登録しますか？")
            .setPositiveButton("登録する") { _, _ ->
                sendUserAttribute(editingUserAttribute)
            }.setNegativeButton("登録しない") { _, _ ->
                binding.registerUserAttributeButton.isEnabled = true
            }
            .setOnCancelListener {
                binding.registerUserAttributeButton.isEnabled = true
            }
            .create()
            .show()
    }

    /**
     * A failed upload only re-enables the register button so the user can retry; a successful
     * upload sets RESULT_OK and finishes.
     */
    private fun sendUserAttribute(update: NautilusUserAttribute) {
        val sendUserAttributeExceptionHandler = CoroutineExceptionHandler { _, _ ->
            binding.registerUserAttributeButton.isEnabled = true
        }
        CoroutineScope(Dispatchers.Main).launch(sendUserAttributeExceptionHandler) {
            binding.registerUserAttributeButton.isEnabled = false
            NautilusUserInfo.uploadUserAttribute(update)
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * "編集する" returns to editing; "編集を終了する" finishes with RESULT_OK without uploading anything.
     */
    private fun showNoEditAlert() {
        AlertDialog.Builder(this)
            .setMessage("会員属性が変更されていません。登録・変更を終了しますか？")
            .setPositiveButton("編集する") { _, _ ->
                // nop
            }
            .setNegativeButton("編集を終了する") { _, _ ->
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
            .create()
            .show()
    }

    /**
     * Sets the title and colours on every launch; the tinted back arrow and its click handler are
     * added only when not onboarding.
     */
    private fun MaterialToolbar.setup() {
        // name
        title = "会員情報"

        // background color
        setBackgroundColor(NautilusView.color.topBar)

        // font color
        setTitleTextColor(NautilusView.color.onTopBar)

        // up button
        if (!isOnboarding) {
            navigationIcon = ResourcesCompat.getDrawable(
                resources,
                androidx.appcompat.R.drawable.abc_ic_ab_back_material,
                null
            )?.apply {
                DrawableCompat.wrap(this)
                // Tints the arrow with the same colour as the title text.
                DrawableCompat.setTint(this, NautilusView.color.onTopBar)
            }

            // Routes the click through onSupportNavigateUp, which finishes the activity.
            setNavigationOnClickListener {
                onSupportNavigateUp()
            }
        }
    }
}

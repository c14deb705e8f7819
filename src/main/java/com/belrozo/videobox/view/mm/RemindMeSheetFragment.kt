/*
 * Shows a bottom-sheet dialog of reminder delays for one message, identified by a session id and
 * server time passed in the fragment arguments. onCreateView inflates the binding, decorates the
 * list and builds six options with delays in milliseconds. onViewCreated then creates the view
 * model and closes the sheet if reminders are disabled. Tapping a row with zero delay opens the
 * custom-time sheet; any other row logs a tracking event, converts the delay to seconds and saves
 * it through the repository along with the message's existing note. The session id, server time
 * and timeout are kept in companion-object fields shared by every instance, and onClick reads them
 * after setupOptions has filled them.
 */
package com.belrozo.videobox.view.mm

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belrozo.videobox.ptapp.ZoomLogEventTracking
import us.zoom.proguard.DeviceUtils
import us.zoom.proguard.RemindMeCustomSheetFragment
import us.zoom.proguard.RemindMeOption
import us.zoom.proguard.RemindMeOptionAdapter
import us.zoom.proguard.RemindMeRepository
import us.zoom.proguard.RemindMeSheetBinding
import us.zoom.proguard.RemindMeTrackingUtils
import us.zoom.proguard.RemindMeViewModel
import us.zoom.proguard.RemindMeViewModelFactory
import us.zoom.proguard.ToastUtils
import us.zoom.videomeetings.R
import java.util.Calendar

class RemindMeSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Assigned only in setupOptions during onCreateView, so onClick depends on the view having
     * been created.
     */
    private lateinit var adapter: RemindMeOptionAdapter

    /**
     * Non-null from onCreateView until onDestroy sets it back to null.
     */
    private var binding: RemindMeSheetBinding? = null

    /**
     * Assigned in onViewCreated; onClick, getReminderNote and saveReminder all read it through the
     * repository.
     */
    private lateinit var viewModel: RemindMeViewModel

    private fun getBinding(): RemindMeSheetBinding {
        // Throws NullPointerException if called before onCreateView or after onDestroy.
        return binding!!
    }

    /**
     * 为各个reminder选项构造数据结构并展示UI
     *
     * 核心逻辑：
     * 1. 从Bundle中提取消息标识(sessionId/serverTime) - 用于定位要提醒的消息
     * 2. 定义时间选项(30分钟/1小时/3小时/明天/下周一/自定义) - 预设可选的提醒时间
     * 3. 创建adapter并通过RecyclerView展示选项列表
     */
    private fun setupOptions() {

        // 1. 从Fragment的参数中获取消息的标识信息
        arguments?.let { args ->
            sessionId = args.getString(SESSION_ID_ARG, "") // 会话ID - 消息所属
            // A missing key yields 0; when arguments are null, the shared fields keep whatever an
            // earlier instance stored.
            serverTime = args.getLong(SERVER_TIME_ARG)    // 消息发送时间 - 唯一标识
            timeoutSeconds = args.getInt(TIMEOUT_ARG)     // 超时时间(秒) - 默认值可能为0
        }

        // 2. 创建时间选项列表 - 构建reminder选项数据结构
        val data = mutableListOf<RemindMeOption>()

        // 2.1 添加30分钟选项
        val shortDelay = getString(R.string.zm_mm_reminders_me_in_thirty_minutes_285622)
        // 30 * 60 is Int math; multiplying by 1000L makes the result Long: 1,800,000 ms.
        val thirtyMinutes = 30 * 60 * 1000L // 毫秒
        // Each row gets its own number from 172 to 177, passed to the option alongside its label
        // and delay.
        data.add(RemindMeOption(shortDelay, thirtyMinutes, 172))

        // 2.2 添加1小时选项
        val mediumDelay = getString(R.string.zm_mm_reminders_me_in_an_hour_285622)
        val oneHour = 60 * 60 * 1000L // 毫秒
        data.add(RemindMeOption(mediumDelay, oneHour, 173))

        // 2.3 添加3小时选项
        val longDelay = getString(R.string.zm_mm_reminders_in_three_hours_285622)
        // 3 * 3600 * 1000 = 10,800,000 ms.
        val threeHours = 3 * 60 * 60 * 1000L // 毫秒
        data.add(RemindMeOption(longDelay, threeHours, 174))

        // 2.4 添加明天9:00选项
        val relativeTime = getString(R.string.zm_mm_reminders_in_tomorrow_at_nine_285622)
        // The delay is computed once when the sheet is built, so it counts from opening time, not
        // from the tap.
        data.add(RemindMeOption(relativeTime, computeDelayMillis(MODE_RELATIVE), 175))

        // 2.5 添加下周一9:00选项
        val nextMonday = getString(R.string.zm_mm_reminders_next_monday_414206)
        data.add(RemindMeOption(nextMonday, computeDelayMillis(MODE_FIXED), 176))

        // 2.6 添加自定义时间选项
        val custom = getString(R.string.zm_mm_reminders_custom_285622)
        // A zero delay is the marker onClick uses to open the custom-time sheet instead of saving.
        data.add(RemindMeOption(custom, NO_DELAY, 177))

        // 3. 将选项数据绑定到adapter
        adapter = RemindMeOptionAdapter(data, this)

        // 4. 设置RecyclerView作为选项列表展示容器
        getBinding().remindMeList.adapter = adapter

    }

    /**
     * 设置视图的分割线以及取消按钮
     *
     * 核心逻辑：
     * 1. 创建带有自定义分隔线的DividerItemDecoration并应用到RecyclerView
     * 2. 为取消按钮设置点击监听器
     */
    private fun setupViews() {
        // 使用自定义的分隔线构造器装饰RecyclerView中的各个条目
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.zm_divider_line_decoration)
            ?.let { divider ->
                decoration.setDrawable(divider)
            }

        // 将分隔线装饰物添加到RecyclerView
        getBinding().remindMeList.addItemDecoration(decoration)

        // 这里的点击事件监听器与Fragment绑定，当按钮被点击时会调用onClick(view: View)方法
        getBinding().btnCancel.setOnClickListener(this)
    }

    /**
     * 显示自定义提醒时间的底部弹窗
     */
    private fun showSheet() {
        // Passes the shared companion values and shows through the activity's fragment manager, so
        // the new sheet does not depend on this one, which has already been dismissed.
        RemindMeCustomSheetFragment.Companion.newInstance(sessionId, serverTime, timeoutSeconds)
            .show(requireActivity().supportFragmentManager, FRAGMENT_TAG)
    }

    /**
     * 处理点击事件
     * 选项点击: 提取并保存选定的提醒时间
     * 取消按钮: 直接关闭对话框
     * 自定义时间: 显示自定义时间弹窗
     */
    override fun onClick(view: View) {
        // Rows share the id remind_me_time_layout and carry their list index in the view tag; a
        // non-Int tag makes the cast throw ClassCastException.
        when (view.id) {
            R.id.remind_me_time_layout -> {
                // 1. 获取点击的reminder项的位置
                val index = view.tag as Int
                // 2. 获取对应的reminder选项
                val option = adapter.getOption(index)
                // 3. 获取提醒延迟时间（毫秒）
                val delayMillis = option.delayMillis()
                // 4. 检查是否选择了"自定义"选项（延迟为0时有可能是自定义）
                if (delayMillis == 0L) {
                    // 4.1 如果是自定义选项，关闭当前对话框并显示自定义时间弹窗
                    dismiss()
                    // Runs after dismiss, so the custom sheet replaces this one rather than
                    // stacking on it.
                    showSheet()
                } else {
                    // 5. 构建并发送埋点日志
                    val timeRange = RemindMeTrackingUtils.getTrackingType(
                        viewModel.repository().reminderState(sessionId, serverTime),
                        timeoutSeconds
                    )
                    // Copies the shared companion values into locals with the same names, which
                    // shadow them below.
                    val sessionId = Companion.sessionId     // 会话ID
                    val serverTime = Companion.serverTime   // 消息时间
                    val timeout = timeoutSeconds       // 超时时间
                    val optionId = option.eventId()           // 选项ID
                    // Logs the tracking range derived from the message's current reminder state
                    // and the timeout read at setup, together with the chosen row's number.
                    ZoomLogEventTracking.eventTrackRemindMeFixedTime(
                        timeRange,
                        sessionId,
                        serverTime,
                        timeout,
                        optionId
                    )

                    // 6. 获取并保存reminder设置
                    arguments?.let {
                        // The string template turns a missing session id into the text "null"
                        // rather than a Kotlin null.
                        Companion.sessionId = "${it.getString(SESSION_ID_ARG)}"
                        Companion.serverTime = it.getLong(SERVER_TIME_ARG)
                        val sessionId = Companion.sessionId
                        val serverTime = Companion.serverTime
                        // Integer division truncates to whole seconds, e.g. 10,800,000 ms gives
                        // 10,800 s; the result also overwrites the shared timeout field.
                        timeoutSeconds = (delayMillis / 1000).toInt()
                        val timeout = timeoutSeconds
                        val errorCode = saveReminder(sessionId, serverTime, timeout)
                        // Any non-zero return from setReminder is treated as failure and only
                        // reported by a toast.
                        if (errorCode != 0) {
                            // 显示错误提示
                            val context = getString(R.string.zm_mm_reminders_reminder_error_285622)
                            // 1 equals Toast.LENGTH_LONG.
                            val duration = 1
                            ToastUtils.showToast(context, duration)
                        }
                    }
                    // 7. 关闭对话框
                    dismiss()
                }
            }

            // The cancel button was wired to this listener in setupViews.
            R.id.btnCancel -> {
                // 用户选择取消，直接关闭对话框
                dismiss()
            }
        }
    }

    /**
     * 创建Fragment时调用
     * 设置透明主题的对话框样式
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so onCreateDialog's `theme` picks up the
        // transparent style.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ZMDialog_Material_Transparent)
    }

    /**
     * 创建对话框
     * 配置底部Sheet的初始状态和行为
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing the theme set in onCreate keeps that style on the dialog.
        return BottomSheetDialog(requireContext(), theme).apply {
            // 设置对话框显示监听器，以便在显示时展开整个sheet
            setOnShowListener { expandBottomSheet(it) }
        }
    }

    /**
     * 创建主视图
     * 初始化视图绑定并设置选项
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog attaches the returned root itself.
        binding = RemindMeSheetBinding.inflate(inflater, container, false)
        // Both setup calls need the binding that the line above has just assigned.
        setupViews()
        setupOptions()
        return getBinding().root
    }

    /**
     * Fragment销毁时清空视图绑定
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Fragment恢复时在大屏设备上调整窗口大小和位置
     */
    override fun onResume() {
        super.onResume()
        // On large screens the sheet is narrowed to half the display width, e.g. 1600 px gives 800
        // px, and pinned to the bottom centre.
        if (DeviceUtils.isLargeScreen(requireContext())) {
            // 设置窗口宽度为屏幕宽度的一半并在底部居中显示
            val width = DeviceUtils.getDisplayWidth(requireContext()) / 2
            dialog?.window?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory hands the view model the repository singleton.
        val factory = RemindMeViewModelFactory(RemindMeRepository.Companion.getInstance())
        // Scoped to this fragment, so the same view model is returned while the fragment lives.
        viewModel = ViewModelProvider(this, factory).get(RemindMeViewModel::class.java)
        if (!viewModel.repository().isReminderEnabled()) {
            // 提醒功能不可用时提示并关闭
            ToastUtils.showToast(
                resources.getString(R.string.zm_mm_reminders_disabled_285622),
                Toast.LENGTH_LONG
            )
            // The view already exists at this point; dismiss closes the sheet right after the
            // toast.
            dismiss()
        }
    }

    companion object {
        /**
         * Bundle keys written by newInstance and read in setupOptions and onClick.
         */
        private const val SESSION_ID_ARG = "session_id"
        private const val SERVER_TIME_ARG = "server_time"
        private const val TIMEOUT_ARG = "timeout"

        private const val NO_DELAY = 0L
        /**
         * Selector values for computeDelayMillis: RELATIVE means tomorrow 9:00, FIXED means Monday
         * 9:00.
         */
        private const val MODE_RELATIVE = 1
        private const val MODE_FIXED = 2

        const val FRAGMENT_TAG = "RemindMeSheetFragment"

        /**
         * Companion fields are static, so all instances share them and a new sheet sees the
         * previous one's values until setupOptions overwrites them.
         */
        private var sessionId = "" // 接受消息的sessionID
        private var serverTime = 0L // 要记录的消息的服务器时间
        private var timeoutSeconds = 0 // 接受reminder时间，单位是秒

        /**
         * 创建reminder Fragment实例
         *
         * @param sessionId 会话ID
         * @param serverTime 服务器时间
         * @param timeoutSeconds 超时时间（秒）
         * @return RemindMeSheetFragment实例
         */
        fun newInstance(sessionId: String, serverTime: Long, timeoutSeconds: Int): RemindMeSheetFragment {
            // Stores the three values as arguments so they are kept with the fragment's state.
            return RemindMeSheetFragment().apply {
                // 设置参数到bundle
                arguments = Bundle().apply {
                    putString(SESSION_ID_ARG, sessionId)
                    putLong(SERVER_TIME_ARG, serverTime)
                    putInt(TIMEOUT_ARG, timeoutSeconds)
                }
            }
        }

        /**
         * design_bottom_sheet is the Material container inside BottomSheetDialog; expanding it
         * shows every option at once instead of the collapsed peek height.
         */
        private fun expandBottomSheet(di: DialogInterface) {
            (di as BottomSheetDialog).apply {
                findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { bottomSheetView ->
                    BottomSheetBehavior.from(bottomSheetView).apply {
                        // 设置为展开状态，使用户可以直接看到所有选项
                        state = BottomSheetBehavior.STATE_EXPANDED;
                    }
                }
            }
        }
    }

    /**
     *  计算距离明天9:00或下周一9:00的毫秒数
     */
    private fun computeDelayMillis(mode: Int): Long {
        // Both calendars start at the current time, and the result is their difference.
        val cal = Calendar.getInstance()
        val nextTimeCal = Calendar.getInstance()
        when (mode) {
            MODE_RELATIVE -> {
                // 此模式下返回到明天9:00的差异
                nextTimeCal.add(Calendar.DAY_OF_MONTH, 1)
                // HOUR is the 12-hour field, so together with AM_PM = AM it yields 9:00 AM; e.g.
                // at 15:30 today the target is 9:00 tomorrow, 17.5 h = 63,000,000 ms ahead.
                nextTimeCal.set(Calendar.HOUR, 9)
                nextTimeCal.set(Calendar.MINUTE, 0)
                nextTimeCal.set(Calendar.SECOND, 0)
                nextTimeCal.set(Calendar.MILLISECOND, 0)
                nextTimeCal.set(Calendar.AM_PM, Calendar.AM)
            }

            MODE_FIXED -> {
                // 此模式下返回下周一的差异
                nextTimeCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                nextTimeCal.set(Calendar.HOUR, 9)
                nextTimeCal.set(Calendar.MINUTE, 0)
                nextTimeCal.set(Calendar.SECOND, 0)
                nextTimeCal.set(Calendar.MILLISECOND, 0)
                nextTimeCal.set(Calendar.AM_PM, Calendar.AM)
                // Setting DAY_OF_WEEK moves to Monday inside the calendar's current week, which
                // follows the default locale's first day; if that moment has passed, seven days
                // are added and the lenient calendar rolls the day over into the next month when
                // needed.
                if (cal.timeInMillis > nextTimeCal.timeInMillis) {
                    // 本周一9:00已过，顺延到下周一
                    nextTimeCal.set(Calendar.DAY_OF_MONTH, nextTimeCal.get(Calendar.DAY_OF_MONTH) + 7)
                }
            }
        }
        // Yields a positive delay in milliseconds from now to the chosen target.
        return nextTimeCal.timeInMillis - cal.timeInMillis
    }

    /**
     * 获取此消息当前reminder的备注
     */
    private fun getReminderNote(sessionId: String, serverTime: Long): String {
        // Returns an empty note when the repository has no reminder info for the message.
        return viewModel.repository().getReminderInfo(sessionId, serverTime)?.note ?: ""
    }

    /**
     * 保存reminder
     */
    private fun saveReminder(sessionId: String, serverTime: Long, delayInSeconds: Int): Int {
        // Reuses the existing note so that saving a new delay keeps it; onClick treats a return of
        // 0 as success.
        return viewModel.repository().setReminder(sessionId, serverTime, delayInSeconds, getReminderNote(sessionId, serverTime))
    }
}

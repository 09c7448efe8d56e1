/*
 * Decides from a server update record whether to prompt for an update, then shows a dialog that
 * can't be cancelled and whose buttons either store the version as ignored or start the update.
 * The update goes through an app market when one is resolved, otherwise through an in-app download
 * dialog. Forced updates finish the activity afterwards. The stored ignored version is checked
 * only when auto is true. showUpdate repeats the market and urgency checks without that ignore
 * check.
 */
package com.jallerex.loginlibrary.update

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jallerex.loginlibrary.R
import com.jallerex.loginlibrary.bean.UpdateBean
import com.jallerex.loginlibrary.view.DownloadDialog
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews

/**
 * <p>描述：更新相关工具类</p>
 */
object UpdateUtils
{
	/**
	 * 更新功能
	 * @param activity Activity
	 * @param data DataBean
	 * @param auto Boolean 是否自动更新，自动更新时跳过已忽略的非强制更新版本
	 */
	fun update(activity: Activity, data: UpdateBean.DataBean, auto: Boolean)
	{
		if (data.isUpdate == 0)
		{
			return
		}
		if (auto)
		{
			//忽略的版本
			val ignoreVersionCode = SpUtils.getInstance().getInt(Constants.IGNORE_VERSION_CODE, 0)
			// Forced updates skip this check. Otherwise, with 12 stored, a server code of 12 (or
			// null) returns here and 13 is shown.
			if (data.isForcedUpdating == 0 && (data.code == null || data.code!! <= ignoreVersionCode))
			{
				return  //忽略了此版本，不再提醒
			}
		}
		val market = ToolUtils.getUpdateMarket(activity, data.market)
		//market 为空说明无法跳转市场，走应用内下载安装；非紧急更新时则不提示
		if (market == null && data.isUrgent == 0)
		{
			return
		}
		val dialog: AlertDialog =
			DialogViews.showDialog(activity, Gravity.CENTER, R.style.styleCenter, R.layout.dialog_update)
		// Together these leave the buttons as the only way out of the dialog.
		dialog.setCancelable(false)
		dialog.setCanceledOnTouchOutside(false)
		val window = dialog.window
		val tvVersion = window!!.findViewById<TextView>(R.id.tvVersion)
		tvVersion.text = data.versionNum
		val tvInfo = window.findViewById<TextView>(R.id.tvInfo)
		tvInfo.text = data.note
		val noButton = window.findViewById<TextView>(R.id.versionchecklib_version_dialog_cancel)
		noButton.setOnClickListener {
			if (data.isForcedUpdating == 1)
			{
				DialogViews.showDialogHint(
					activity,
					"提示",
					"如果不更新版本，将无法继续使用，是否确定退出？",
					"马上更新",
					"确定退出"
				) { i: Int ->
					if (i == 1)
					{
						// The code is stored even on exit. It still comes back later because
						// forced updates skip the ignore check.
						SpUtils.getInstance().save(Constants.IGNORE_VERSION_CODE, data.code)
						dialog.dismiss()
						activity.finish()
					}
				}
			}
			else
			{
				SpUtils.getInstance().save(Constants.IGNORE_VERSION_CODE, data.code)
				dialog.dismiss()
			}
		}
		val yesButton = window.findViewById<TextView>(R.id.versionchecklib_version_dialog_commit)
		yesButton.setOnClickListener {
			// A resolved market of "unknown" is handled like no market, so the app downloads the
			// update itself.
			if (market == null || market == "unknown")
			{
				val download = DownloadDialog(
					activity,
					data.downUrl,
					data.versionNum,
					data.isForcedUpdating == 1,
					object : DownloadDialog.DownLoadListener
					{
						override fun onDownLoadComplete()
						{
							if (data.isForcedUpdating == 1)
							{
								activity.finish()
							}
						}

						override fun onDownLoadFailed()
						{
							if (data.isForcedUpdating == 1)
							{
								activity.finish()
							}
						}
					})
				download.show()
			}
			else if (ToolUtils.toMarket(activity, market) || data.isForcedUpdating == 1)
			{
				if (data.isForcedUpdating == 1)
				{
					activity.finish()
				}
			}
			// Runs in every branch, after the download dialog has been shown.
			dialog.dismiss()
		}
	}

	/**
	 * 是否显示更新弹窗
	 * @param activity Activity
	 * @param data DataBean
	 * @return Boolean
	 */
	fun showUpdate(activity: Activity, data: UpdateBean.DataBean): Boolean
	{
		return data.isUpdate == 1 && (data.isUrgent == 1 || ToolUtils.getUpdateMarket(activity,
			data.market) != null)
	}

	/**
	 * 华为手机不更新
	 * @return Boolean
	 */
	val isUpdate: Boolean
		get() = if (Build.MANUFACTURER.equals("huawei", ignoreCase = true))
		{
			// The comparison ignores case, so "HUAWEI" also gives false.
			false
		}
		else true
}

/*
 * Lets the user attach one invoice file and submit an invoice record with an amount and two
 * tracking fields. A file comes either from the camera crop flow or from the system picker handled
 * by resultLauncher. Both paths set fileName, fileSize and fileType and pass the file to the
 * presenter's fileUpload. When the presenter calls uploadSuccess, the returned URL is stored and
 * the upload button is swapped for a file row. These four fields are the shared state that
 * createInvoice reads on submit; delete clears them, and tapping the file row opens invoicePicUrl
 * in a web view.
 */
package com.example.lifelibrary.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.ImgsBean
import com.example.lifelibrary.presenter.UploadInvoicePresenter
import com.example.lifelibrary.tools.DotTwoFilter
import com.example.lifelibrary.tools.LifeDialogViews
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.WebviewActivity
import com.jallerex.yunlibrary.tools.FileUtils
import com.jallerex.yunlibrary.tools.GlideUtils
import com.luck.picture.lib.entity.LocalMedia
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews

class UploadInvoiceActivity: BaseActivity<UploadInvoiceActivity, UploadInvoicePresenter>() {
    //文件最大上传大小
    private val fileMaxSize = 10 * 1024 * 1024
    //发票地址
    var invoicePicUrl: String? = null
    //文件名
    var fileName: String? = null
    //文件长度
    var fileSize: String? = null
    //媒资类型 1 图片 2 pdf 3 word
    var fileType :Int ?= null
    override fun getLayout(): Int {
        return R.layout.activity_invoice_upload
    }

    override fun initPresenter(): UploadInvoicePresenter {
        return UploadInvoicePresenter()
    }
    fun isEditTextNotEmpty(editText: EditText): Boolean {
        return editText.text.toString().isNotEmpty()
    }
    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("上传发票")
        // Opens a numeric keypad with a decimal point, and DotTwoFilter further limits what the
        // field accepts.
        findViewById<EditText>(R.id.invoice_money).inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL;
        findViewById<EditText>(R.id.invoice_money).filters = arrayOf<InputFilter>(DotTwoFilter())
        findViewById<EditText>(R.id.invoice_money).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Runs after every edit. Any text turns the submit button blue. Emptying the field
            // restores the default background and shows a toast, so deleting the last character
            // warns at once.
            override fun afterTextChanged(p0: Editable?) {
                if(isEditTextNotEmpty(findViewById<EditText>(R.id.invoice_money))){
                    findViewById<Button>(R.id.commit_invoice).setBackgroundResource(R.drawable.submit_btn_blue)
                }else{
                    findViewById<Button>(R.id.commit_invoice).setBackgroundResource(R.drawable.submit_btn)
                    ToastUtil.showToast("报销金额不能为空")
                }
            }

        })
    }

    override fun onClick() {
        super.onClick()
        // setViewClick is given the four views listed at the end and passes back the clicked one.
        // Each branch matches it against a fresh findViewById lookup of the same id.
        setViewClick({
            when (it) {
                // 上传文件
                findViewById<LinearLayout>(R.id.llUpload) -> {
                    // The dialog's type picks the source: 1 is the camera, 2 is the file picker.
                    // The storage explanation dialog is dismissed in the permission callback
                    // whatever the result, and a callback value of 0 ends the flow before any
                    // source opens.
                    LifeDialogViews.uploadFileDialog(this) { type ->
                        var dialog =
                            DialogViews.showPermissionDescDialog(this, "存储权限使用说明", "用于从手机存储中选择要上传的发票附件")
                        //拍摄\选择图片权限
                        checkPermission(
                            CheckPermListener = {
                                dialog.dismiss()
                                if (it == 0) return@checkPermission
                                //相机拍摄
                                when (type) {
                                    1 -> {
                                        GlideUtils.getCropPhoto(
                                            this,
                                            true,
                                            1,
                                            1,
                                            200,
                                            200,
                                            666,
                                            "相机权限使用说明",
                                            "用于拍摄发票的照片并上传",
                                            false
                                        ) {
                                            // The first picked media item becomes a File. Its name
                                            // and readable size are stored before the upload so
                                            // that uploadSuccess can display them, and the type is
                                            // fixed at 1 (image).
                                            val invoicePic = FileUtils.getFileByPath(GlideUtils.getpath(0, it as List<LocalMedia>))
                                            fileName = invoicePic.name
                                            fileSize = FileUtils.getReadableFileSize(invoicePic.length())
                                            fileType = 1
                                            mPresenter?.fileUpload(invoicePic)
                                        }
                                    }
                                    //手机选择文件
                                    2 -> {
                                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                                        intent.setType("*/*")//无类型限制
                                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                                        resultLauncher.launch(intent)
                                    }
                                }
                            },
                            com.jallerex.loginlibrary.R.string.permission_storage,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                }
                // 开具发票
                findViewById<Button>(R.id.commit_invoice) -> {
                    // Only the amount is required, so the two tracking fields may be sent as empty
                    // strings. A missing attachment goes as "" for URL, name and size, with
                    // fileType 1.
                    if (findViewById<EditText>(R.id.invoice_money).text.isNotEmpty()) {
                        mPresenter?.createInvoice(
                            findViewById<EditText>(R.id.inovice_track).text.toString(),
                            findViewById<EditText>(R.id.track_num).text.toString(),
                            findViewById<EditText>(R.id.invoice_money).text.toString(),
                            invoicePicUrl ?: "",
                            "${SpUtils.getInstance().getString(Constants.SHOPID, "")}",
                            fileName ?:"",
                            fileSize ?: "",
                            fileType ?: 1
                        )
                    } else {
                        ToastUtil.showToast("报销金额不能为空")
                    }
                }
                // 删除文件附件
                findViewById<ImageView>(R.id.ivFileDel) -> {
                    // Only callback value 1 acts. It restores the upload button, hides the file
                    // row and clears all four attachment fields, so a later submit carries no
                    // file.
                    DialogViews.showDialogHint(this,
                        "确定要删除吗？",
                        "", "取消", "确定") {
                        if (it == 1) {
                            findViewById<LinearLayout>(R.id.llUpload).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.rlFile).visibility = View.GONE
                            invoicePicUrl = null
                            fileName = null
                            fileSize = null
                            fileType = null
                        }
                    }
                }
                // 查看文件
                findViewById<RelativeLayout>(R.id.rlFile) -> {
                    // The file row becomes visible only in uploadSuccess, which sets invoicePicUrl
                    // just before, so the URL passed here normally comes from the last upload.
                    val bundle = Bundle()
                    bundle.putString("title","发票详情")
                    bundle.putString("url",invoicePicUrl)
                    toActivity(WebviewActivity::class.java, bundle)
                }
            }
        }, true, findViewById<LinearLayout>(R.id.llUpload), findViewById<Button>(R.id.commit_invoice), findViewById<ImageView>(R.id.ivFileDel), findViewById<RelativeLayout>(R.id.rlFile))
    }

    /**
     * Registered as a property initializer, during construction, because the Activity Result API
     * requires registration before the activity starts.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // The outer it is the ActivityResult, its data the returned Intent, and that
                // Intent's data the picked Uri. A null at any step silently skips the block.
                it?.data?.also {
                    it.data?.also { uri ->
                        //文件转换
                        val file = FileUtils.uri2File(this, uri)
                        //文件类型判断
                        val fileType = FileUtils.getFileType(file.path)
                        // return@also leaves only the inner block, so a rejected file is neither
                        // stored nor uploaded.
                        if (fileType == "unknown") {
                            ToastUtil.showLongToast("仅支持上传图片、PDF、Word类型的文件")
                            return@also
                        }
                        //文件大小判断 10M
                        val fileLength = file.length()
                        // Example: a 12 MB file has 12582912 bytes, which exceeds 10485760, so it
                        // is rejected with a toast. A file of exactly 10485760 bytes passes.
                        if (fileLength > fileMaxSize) {
                            ToastUtil.showToast("附件大小不能超过10MB")
                            return@also
                        }
                        this.fileName = file.name
                        this.fileSize = FileUtils.getReadableFileSize(fileLength)
                        // The local fileType string shadows the property, hence the this.
                        // qualifier. "pdf" maps to 2, "png" or "jpeg" to 1, and any other type not
                        // marked unknown to 3.
                        this.fileType = when (fileType) {
                            "pdf" -> 2
                            "png" -> 1
                            "jpeg" -> 1
                            else -> 3
                        }
                        mPresenter?.fileUpload(file)
                    }
                }
            }
        }
    /**
     * Reads fileName, fileSize and fileType, which the pick handlers set right before fileUpload,
     * so it relies on those handlers having run first.
     */
    fun uploadSuccess(data: ImgsBean){
        //文件显示
        invoicePicUrl = data.datas?.get(0)
        //文件图标
        val fileLogoId = when(fileType){
            1 -> R.drawable.file_pic
            2 -> R.drawable.file_pdf
            else -> R.drawable.file_word
        }
        findViewById<ImageView>(R.id.ivFileLogo).setBackgroundResource(fileLogoId)
        findViewById<TextView>(R.id.tvFileName).text = fileName
        findViewById<TextView>(R.id.tvFileSize).text = fileSize
        findViewById<LinearLayout>(R.id.llUpload).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rlFile).visibility = View.VISIBLE
    }
}

/*
 * Lets a user pick one admission document (a cropped PNG/JPEG image from camera or gallery, or a
 * DOC/DOCX/PDF from a file chooser), check its type and size, preview it, and upload it. Picks
 * come back through onActivityResult: images go to uriToBitmap and documents are handled inline.
 * Either path fills the shared base64String and ext fields and restyles the screen through
 * documentSelectionBtn. A tap on the upload button then sends base64String as the JSON request
 * body. The course, admission and document ids go along as an encrypted hex query parameter in
 * uploadProfile.
 */
package com.qualelix.raltevia.DocumentUpload

import android.annotation.SuppressLint
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.content.Intent

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.github.dhaval2404.imagepicker.ImagePicker
import com.raltevia.android.R
import com.qualelix.raltevia.CustomUI.CustomProgressDialog
import com.qualelix.raltevia.Services.ExceptionHandler
import com.qualelix.raltevia.Utilities.API
import com.qualelix.raltevia.Utilities.CommonMethods
import com.qualelix.raltevia.Utilities.EncryptDecrypt
import com.qualelix.raltevia.Utilities.PrefrenceServices
import com.qualelix.raltevia.Utilities.VolleyHandler

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.IOException
import java.io.InputStream

import org.json.JSONObject

class DocumentSelectActivity : AppCompatActivity(), View.OnClickListener{
    private var back: ImageView? = null
    private var imgBG: ImageView? = null
    private var txtFileSize: TextView? = null
    private var txtFilePath: TextView? = null
    private var txtTitle: TextView? = null
    private var txtCourseName: TextView? = null
    private var txtFileChoose: TextView? = null
    private var txt_documentName: TextView? = null
    private var btn_upload: TextView? = null
    private var resumeError: TextView? = null
    private var txtReselect: TextView? = null
    private var txt_document: TextView? = null
    private var txtCourse: TextView? = null
    private var txtTitleLable: TextView? = null
    private var txtHeader:TextView? = null

    private var courseName:String? = null
    private var admissionId:String? = null
    private var documentName:String? = null
    private var courseId:String? = null
    private var documentId:String? = null

    private var mCameraUri: Uri? = null
    private var mGalleryUri: Uri? = null
    /**
     * Raw bytes of the last accepted document pick. It is only assigned in the document branch of
     * onActivityResult, so reading it before such a pick throws.
     */
    lateinit var bytes: ByteArray
    /**
     * The bottom-sheet source chooser. It is created in showSelectFiles before any of its click
     * listeners can run, so the ad!! calls inside those listeners find it set.
     */
    private var ad: AlertDialog? = null
    /**
     * A single non-cancelable progress dialog, created in onCreate. It is shown before image
     * decoding and before the upload, and every success, failure and exception path dismisses it
     * again.
     */
    var pd: CustomProgressDialog? = null

    /**
     * The camera, gallery and chooser request codes must stay distinct, because onActivityResult
     * tells the three sources apart by these values alone.
     */
    private val GALLERY_IMAGE_REQ_CODE = 102
    private val CAMERA_IMAGE_REQ_CODE = 103
    private var uriPath: Uri? = null // declare globally
    private val PICK_REQUEST = 1000
    /**
     * Base64 of the accepted file; an empty string means nothing is ready to upload. onClick
     * checks this field, and every rejection path resets it to "".
     */
    private var base64String = ""
    /**
     * Extension sent as "ext" in the upload metadata, set by whichever pick was accepted last.
     */
    private var ext = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup failures are only logged, so the layout still loads even if preferences or crash
        // reporting can't start.
        try {
            PrefrenceServices.init(this@DocumentSelectActivity)
            CommonMethods.AddFirebaseCrashlytics(this@DocumentSelectActivity)
            Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(this@DocumentSelectActivity))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        setContentView(R.layout.activity_document_select)

        back = findViewById(R.id.back)
        imgBG = findViewById(R.id.imgBG)
        txtFileSize = findViewById(R.id.txtFileSize)
        txtFilePath = findViewById(R.id.txtFilePath)
        txtTitle = findViewById(R.id.txtTitle)
        txtCourseName = findViewById(R.id.txtCourseName)
        txtFileChoose = findViewById(R.id.txtFileChoose)
        txt_documentName = findViewById(R.id.txt_documentName)
        btn_upload = findViewById(R.id.btn_upload)
        resumeError = findViewById(R.id.resumeError)
        txtReselect = findViewById(R.id.txtReselect)
        txt_document = findViewById(R.id.txt_document)
        txtCourse = findViewById(R.id.txtCourse)
        txtTitleLable = findViewById(R.id.txtTitleLable)
        txtHeader = findViewById(R.id.txtHeader)

        back?.setOnClickListener(this)
        txtReselect?.setOnClickListener(this)
        btn_upload?.setOnClickListener(this)

        // Ids and names arrive as intent extras and may be null; courseName and documentName would
        // then be shown as the text "null".
        admissionId = intent.getStringExtra("AdmissionId")
        courseId = intent.getStringExtra("CourseId")
        courseName = intent.getStringExtra("CourseName")
        documentName = intent.getStringExtra("DocumentName")
        documentId = intent.getStringExtra("DocumentId")

        txtCourse?.setText(getString(R.string.course_name))
        txtCourseName?.setText(" "+courseName)
        txtTitleLable?.setText(getString(R.string.doc_name))
        txtTitle?.setText(" "+documentName)
        txt_document?.setText(getString(R.string.upload_your))
        txt_documentName?.setText(documentName)

        pd  = CustomProgressDialog(this@DocumentSelectActivity)
        pd!!.setMessage(getString(R.string.please_wait))
        pd!!.setCancelable(false)

        // Header reads like "(2/5)": uploaded count over total, both taken from shared API fields.
        txtHeader?.setText(getString(R.string.document_upload) +"("+ API.isDocUploadCountUploadN +"/"+ API.isDocUploadCountTotal +")")

        // The back arrow is hidden only when idMandatorySkip is exactly true; false and null both
        // show it. The system back still goes through onBackPressed.
        if (API.idMandatorySkip == true){
            back?.visibility = View.GONE
        }else if (API.idMandatorySkip == false){
            back?.visibility = View.VISIBLE
        }else{
            back?.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.back ->{
                onBackPressed()

            }
            R.id.txtReselect ->{
                showSelectFiles()

            }
            R.id.btn_upload ->{
                // With no accepted file yet, the upload button opens the source chooser instead of
                // sending.
                if(base64String.equals("")){
                    showSelectFiles()
                }else{
                    pd!!.show()
                    // The body is a one-key JSON object, {"Filestr": "<base64>"}. uploadProfile
                    // receives this string, not raw base64.
                    val dataMap: MutableMap<String, String> = java.util.HashMap()
                    dataMap["Filestr"] = base64String

                    val jsonObject = JSONObject(dataMap)
                    val jsonString = jsonObject.toString()

                    uploadProfile(jsonString)
                }
            }
        }
    }

    /**
     * Builds a bottom-anchored dialog with four sources. Gallery and Camera go through
     * ImagePicker, File Manager opens the system chooser, and Other only closes the dialog.
     */
    private fun showSelectFiles() {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = this@DocumentSelectActivity.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_select_documents_from, null)
        val ll_Gallery = dialogView.findViewById<LinearLayout>(R.id.ll_Gallery)
        val LL_Other= dialogView.findViewById<LinearLayout>(R.id.LL_Other)
        val LL_FileManger = dialogView.findViewById<LinearLayout>(R.id.LL_FileManger)
        val LL_Camera = dialogView.findViewById<LinearLayout>(R.id.LL_Camera)

        ll_Gallery.setOnClickListener {
            Toast.makeText(this, "Gallery", Toast.LENGTH_SHORT).show()
            ad!!.dismiss()
            selectFileFromGallery()
        }

        LL_Other.setOnClickListener {
            Toast.makeText(this, "Other", Toast.LENGTH_SHORT).show()
            ad!!.dismiss()
        }

        LL_FileManger.setOnClickListener {
            showFileChooser()
            ad!!.dismiss()
        }

        LL_Camera.setOnClickListener {
            Toast.makeText(this, "Camera", Toast.LENGTH_SHORT).show()
            selectFileFromCamera()
            ad!!.dismiss()
        }

        //set dialog view
        dialogBuilder.setView(dialogView)
        //create alert dialog
        ad = dialogBuilder.create()
        // The window animation, transparent background and bottom gravity are set after show(), on
        // the window that the dialog created.
        ad!!.show()
        //user can cancel on outside touch
        ad!!.setCancelable(true)
        ad!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
        ad!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ad!!.window!!.setGravity(Gravity.BOTTOM)
    }

    /**
     * Results arrive in onActivityResult under CAMERA_IMAGE_REQ_CODE, already cropped.
     */
    private fun selectFileFromCamera() {
        ImagePicker.with(this)
            .cameraOnly()
            .crop()//Crop image
            .start(CAMERA_IMAGE_REQ_CODE)
    }

    /**
     * The gallery is limited to PNG/JPG/JPEG, which are the same extensions that uriToBitmap
     * recognises.
     */
    private fun selectFileFromGallery() {
        ImagePicker.with(this)
            .galleryOnly()
            .galleryMimeTypes(  //no gif images at all
                mimeTypes = arrayOf(
                    "image/png",
                    "image/jpg",
                    "image/jpeg"
                )
            )
            .crop()	    			//Crop image
            .start(GALLERY_IMAGE_REQ_CODE)
    }

    private fun showFileChooser() {
        val mimeTypes = arrayOf(
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
            "application/pdf"
        )

        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        startActivityForResult(Intent.createChooser(intent, "ChooseFile"), PICK_REQUEST)
    }

    /**
     * The image branch handles the two ImagePicker codes, and the second block handles
     * PICK_REQUEST. A chooser result also passes through the first block, but neither image code
     * matches there, so only the second block acts on it.
     */
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK){
            //Image Uri will not be null for RESULT_OK
            val fileUri = data?.data!!
            if (requestCode==GALLERY_IMAGE_REQ_CODE){
                //use selected image (png, jpg, jpeg)
                try {
                    mGalleryUri = fileUri
                    uriToBitmap(fileUri)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }else if (requestCode==CAMERA_IMAGE_REQ_CODE){
                try {
                    mCameraUri = fileUri
                    uriToBitmap(fileUri)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()

        }

        // Document validation runs in this order: extension from the display name, then size from
        // OpenableColumns.SIZE, then a read into base64. The size limit is checked before the
        // format.
        if (requestCode == PICK_REQUEST) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return
                }
                if (data.data != null) {
                    uriPath = data.data

                    var ext: String = getNameFromURI(uriPath).toString()
                    // The extension is taken from the last dot, so "report.final.pdf" gives
                    // ".pdf". The match is case-sensitive, so "A.PDF" gives ".PDF" and is rejected
                    // as an unsupported format.
                    ext = if (ext.lastIndexOf(".") >= 0) ext.substring(ext.lastIndexOf(".")) else ""

                    // Checking FileFormat
                    if(ext.equals(".doc")){
                        // The local ext shadows the field, so this.ext is needed to store the
                        // value used by the upload.
                        this.ext = ".doc"
                        imgBG?.setImageResource(R.drawable.doc_document_file)
                    }else if(ext.equals(".docx")){
                        this.ext = ".docx"
                        imgBG?.setImageResource(R.drawable.docx_document_file)
                    }else if (ext.equals(".pdf")){
                        this.ext = ".pdf"
                        imgBG?.setImageResource(R.drawable.pdf_document_file)
                    }

                    // cursor is used to read the size
                    val returnCursor = contentResolver.query(uriPath!!, null, null, null, null)
                    val sizeIndex = returnCursor!!.getColumnIndex(OpenableColumns.SIZE)
                    returnCursor.moveToFirst()
                    val size = returnCursor.getInt(sizeIndex)
                    returnCursor.close()
                    // Bytes are divided by 1000, not 1024. For example, 2,500,000 bytes becomes
                    // 2500 and passes the 3072 limit, while 3,100,000 becomes 3100 and is rejected
                    // with the image_formate message.
                    val fileSize = size / 1000

                    if (fileSize < 3072) {
                        // A small file with any other extension is refused, the preview is hidden,
                        // and base64String is cleared so the upload button reopens the chooser.
                        if (!(ext.equals(".docx") || ext.equals(".doc") || ext.equals(".pdf"))) {
                            imgBG?.visibility = View.GONE
                            resumeError?.visibility = View.VISIBLE
                            resumeError?.text = getString(R.string.file_formate)
                            txtFileChoose?.text = ""
                            base64String = ""

                        } else {
                            imgBG?.visibility = View.VISIBLE
                            resumeError?.visibility = View.GONE
                            try {
                                val iStream = contentResolver.openInputStream(uriPath!!)
                                // Documents are uploaded as their raw bytes.
                                bytes = iStream!!.use { getBytes(it) }
                                base64String = Base64.encodeToString(bytes, Base64.DEFAULT)
                                // The chooser path passes the full content URI string as the
                                // displayed file name.
                                documentSelectionBtn(uriPath.toString())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        imgBG?.visibility = View.GONE
                        resumeError?.visibility = View.VISIBLE
                        resumeError?.text = getString(R.string.image_formate)
                        txtFileChoose?.text = ""
                        base64String = ""
                    }
                }
            }
        }
    }

    /**
     * Divides by 1024 at most once, and only when size is at least 1024. So 5,000,000 becomes 4882
     * (KB), while 900 stays 900 (bytes), and the caller compares either against 3072.
     */
    private fun formatSize(size: Long): String {//change bytes to KB
        var size = size

        val fileSize: StringBuilder
        if (size >= 1024) {
            size /= 1024
        }

        fileSize = StringBuilder(size.toString())
        return fileSize.toString()
    }

    /**
     * The decoded bitmap is used only for the preview. The upload bytes are read separately from
     * the content stream, and the size comes from a File built on the URI's path.
     */
    @SuppressLint("SetTextI18n")
    private fun uriToBitmap(selectedFileUri: Uri) {
        var parcelFileDescriptor: ParcelFileDescriptor? = null
        try {
            pd!!.show()
            parcelFileDescriptor =
                contentResolver.openFileDescriptor(selectedFileUri, "r")
            val fileDescriptor: FileDescriptor = parcelFileDescriptor!!.fileDescriptor
            val image: Bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)

            // The length is measured on a java.io.File at uri.path. formatSize turns it into the
            // number that is compared with 3072.
            val imgFile = File(selectedFileUri.path.toString())
            var size = formatSize(imgFile.length())
            val fileSize = size.toInt()

            if (fileSize < 3072) {
                imgBG?.setImageBitmap(image)

                // The extension is found by substring search on the path. None of the three
                // strings contains another, so at most one branch matches.
                if (selectedFileUri.path.toString().contains(".png")) {
                    ext = ".png"

                } else if (selectedFileUri.path.toString().contains(".jpg")) {
                    ext = ".jpg"

                } else if (selectedFileUri.path.toString().contains(".jpeg")) {
                    ext = ".jpeg"
                }
                // The uploaded bytes are read from the picked file as-is, so they match `ext`.
                base64String = contentResolver.openInputStream(selectedFileUri)!!.use {
                    Base64.encodeToString(getBytes(it), Base64.DEFAULT)
                }
                // The image path sets the "File Path" label and passes the URI path to
                // documentSelectionBtn, unlike the document path.
                txtFilePath?.text = "File Path: "+selectedFileUri.path
                documentSelectionBtn(selectedFileUri.path.toString())
                resumeError?.visibility = View.GONE
                btn_upload?.visibility=View.VISIBLE
                pd!!.dismiss()

            } else {
                // An oversized image clears base64String, resets the preview and hides the upload
                // button, leaving Reselect as the way forward.
                imgBG?.setImageResource(R.drawable.upload_doc_bg)
                txtFilePath?.text = getString(R.string.file_path)
                resumeError?.visibility = View.VISIBLE
                base64String = ""
                resumeError?.text = getString(R.string.image_formate)
                txtFileChoose?.text = ""
                btn_upload?.visibility = View.INVISIBLE
                txtReselect?.visibility = View.VISIBLE
                txt_documentName?.setTextColor(getColor(R.color.textColor))
                pd!!.dismiss()
            }
            parcelFileDescriptor.close()
        } catch (e: Exception) {
            // The catch dismisses the dialog and closes the descriptor, because the early steps
            // can throw before the try block's own close line.
            pd!!.dismiss()
            parcelFileDescriptor?.close()
            e.printStackTrace()
        }
    }

    /**
     * Switches the screen to its "ready" state: check-marked document name, chosen file name,
     * confirm-and-submit label, and Reselect visible.
     */
    private fun documentSelectionBtn(fileName:String){
        txt_documentName?.text = "\u2714 "+documentName
        txtFileChoose?.text = fileName
        btn_upload?.text = getString(R.string.cnf_and_submit)
        txtReselect?.visibility = View.VISIBLE
        btn_upload?.setBackgroundResource(R.drawable.ic_preview_documents_bg_btn)
        txt_documentName?.setTextColor(getColor(R.color.colorPrimary))
    }

    /**
     * The parameter is the JSON body from onClick. The metadata object is serialised, encrypted
     * with EncryptDecrypt and hex-encoded into the data query parameter. If encryption throws,
     * updateUrl stays "" and the request is still sent.
     */
    private fun uploadProfile(base64ImageProfile: String) {
        val jsonObject = JSONObject()
        try {
            // UserId and UnivId come from stored preferences, so PrefrenceServices.init in
            // onCreate must run before this.
            jsonObject.put("UserId", PrefrenceServices.getInstance().getPeopleId())
            jsonObject.put("UnivId", PrefrenceServices.getInstance().getUnivId())
            jsonObject.put("CourseId", courseId)
            jsonObject.put("AdmissionId", admissionId)
            jsonObject.put("DocId", documentId)
            jsonObject.put("ext", ext)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        val data = jsonObject.toString()
        var updateUrl = ""
        try {
            val key = EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER")
            val encryptedMessage: ByteArray = EncryptDecrypt.encryptMsg(data, key)
            updateUrl = EncryptDecrypt.toHex(encryptedMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val url = "https://api.school-portal.example/api/university/uploadStudentDocument?data=" + updateUrl

        // Volley parses the string argument as the JSON request body; the response is expected to
        // hold IsSuccess and Message.
        val request =
            JsonObjectRequest(Request.Method.POST, url, base64ImageProfile, Response.Listener { response ->
                try {
                    // On success the screen closes after the toast; on failure the user stays on
                    // the screen and can retry.
                    if (response.getBoolean("IsSuccess")) {
                        Toast.makeText(
                            this@DocumentSelectActivity,
                            response.getString("Message"),
                            Toast.LENGTH_SHORT
                        ).show()
                        finish()
                    } else {
                        Toast.makeText(
                            this@DocumentSelectActivity,
                            response.getString("Message"),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    pd!!.dismiss()
                } catch (e: Exception) {
                    pd!!.dismiss()
                    e.printStackTrace()
                }
            }, Response.ErrorListener {
                // A network or server error only dismisses the progress dialog and shows no
                // message.
                pd!!.dismiss()
            })
        //Access the RequestQueue through your singleton class.
        request.retryPolicy = DefaultRetryPolicy(
            20000,
            0,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        // The timeout is 20000 ms with 0 retries, so each tap makes one attempt and the backoff
        // multiplier has no effect.
        VolleyHandler.getInstance(this@DocumentSelectActivity).addToRequestQueue(request)
    }

    /**
     * Reads the stream into memory in 1024-byte chunks until read returns -1. An empty stream
     * gives an empty array, and the caller is responsible for closing the stream.
     */
    @Throws(IOException::class)
    fun getBytes(inputStream: InputStream): ByteArray {
        val byteBuffer = ByteArrayOutputStream()
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)
        var len = 0
        while (inputStream.read(buffer).also { len = it } != -1) {
            byteBuffer.write(buffer, 0, len)
        }
        return byteBuffer.toByteArray()
    }
    /**
     * Queries the content provider for DISPLAY_NAME. The onActivityResult caller turns a null
     * result into the string "null", which has no dot and so gives an empty extension.
     */
    fun getNameFromURI(uri: Uri?): String? {
        val c: Cursor? = contentResolver.query(uri!!, null, null, null, null)
        c!!.moveToFirst()
        return c.use { it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME)) }
    }

    /**
     * The system back and the toolbar arrow both lead to the confirmation dialog instead of
     * closing the screen directly.
     */
    override fun onBackPressed() {
        backPopUP()
    }

    private fun backPopUP() {
        val alertDialog = AlertDialog.Builder(this)
        // Setting Dialog Title
        alertDialog.setTitle(R.string.exit)
        // Setting Dialog Message
        alertDialog.setMessage(R.string.do_you_want_to_exit_msg_doc)
        alertDialog.setCancelable(true)
        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton(R.string.yes
        ) { dialog, which ->
            dialog.dismiss()
            finish()
            // The shared flag records whether the upload screen is still open: false after the
            // user confirms exit, true after they decline.
            API.isDocUploadAppOpen = false
        }

        // Setting Negative "NO" Button
        alertDialog.setNegativeButton(R.string.no) { dialog, which ->
            dialog.dismiss()
            API.isDocUploadAppOpen = true
        }

        // Showing Alert Message
        val d: AlertDialog = alertDialog.create()
        d.show()
    }
}

/*
 * Lets the user supply a resume photo from the gallery, the camera or a profile image file on
 * external storage. It previews the photo, and on Next stores it as a Base64 JPEG in the shared
 * ResumeData. finalBitmap is the shared state: every source writes it, and the Next click reads
 * it. A previously saved photo is decoded on a background thread and posted to the ImageView.
 * Gallery and camera images pass through resizeBitmap so their longer side is at most 150 pixels;
 * the profile file and a restored photo are used at their stored size.
 */
package com.qualelix.raltevia.ResumeBuilder;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.FileProvider;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomProgressDialog;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.Model.ResumeData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class Fragment_Photo_Upload extends Fragment implements View.OnClickListener
{
	/**
	 * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
	 */
	private static final int CHOOSE_PHOTO = 101;
	private static final int CAPTURE_PHOTO = 102;

	CustomButton bt_select,bt_capture;
	AppCompatCheckBox cb_use_pic;
	CustomTextView tv_text,bt_skip,bt_next;
	CustomProgressDialog progressDialog;
	ImageView iv_photo;
	/**
	 * Set when the camera intent starts; onActivityResult reads the captured image from it, so it
	 * must still hold that URI when the result arrives.
	 */
	Uri outputFileUri;
	OnResumeDataChanged onResumeDataChanged;
	OnToolbarNameChanged onToolbarNameChanged;
	ResumeData resumeData;
	String base64;
	/**
	 * Stays null until some source supplies an image; Next refuses to continue while it is null.
	 */
	Bitmap finalBitmap = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_resume_photo, container, false);

		onToolbarNameChanged = (OnToolbarNameChanged) getActivity();
		onToolbarNameChanged.onToolbarNameChanged(getString(R.string.resume_builder_nine_nine));

		onResumeDataChanged = (OnResumeDataChanged) getActivity();
		resumeData = onResumeDataChanged.getResumeData();

		progressDialog = new CustomProgressDialog(getActivity());
		progressDialog.setMessage(getString(R.string.encoding_photo));
		progressDialog.setCancelable(false);

		tv_text = (CustomTextView) view.findViewById(R.id.tv_resume_photo_text);
		iv_photo = (ImageView) view.findViewById(R.id.tv_resume_photo_image);
		bt_select = (CustomButton) view.findViewById(R.id.tv_resume_photo_upload);
		// A null transformation method shows the button text exactly as written, without any
		// all-caps transform.
		bt_select.setTransformationMethod(null);
		cb_use_pic = (AppCompatCheckBox) view.findViewById(R.id.cb_use_profile_pic);

		final File directory = new File(Environment.getExternalStorageDirectory()+"/.LProfile/profile.jpg");

		// The checkbox is offered only when the profile image file exists at this path.
		if(directory.exists())
			cb_use_pic.setVisibility(View.VISIBLE);
		else
			cb_use_pic.setVisibility(View.GONE);


		bt_capture = (CustomButton) view.findViewById(R.id.tv_resume_photo_capture);
		bt_capture.setTransformationMethod(null);
		bt_next = (CustomTextView) view.findViewById(R.id.tv_resume_photo_next);
		bt_skip = (CustomTextView) view.findViewById(R.id.tv_resume_photo_skip);
		bt_skip.setOnClickListener(this);
		bt_select.setOnClickListener(this);
		bt_next.setOnClickListener(this);
		bt_capture.setOnClickListener(this);

		if(resumeData.getPhoto()!=null && !resumeData.getPhoto().isEmpty())
		{
			// Decoding runs off the main thread, and the ImageView is updated through post because
			// views may only be touched on the UI thread. finalBitmap itself is assigned from the
			// background thread.
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					final byte[] decodedString = Base64.decode(resumeData.getPhoto(), Base64.DEFAULT);
					final Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0 , decodedString.length);

					finalBitmap = decodedByte;

					iv_photo.post(new Runnable()
					{
						@Override
						public void run()
						{
							iv_photo.setImageBitmap(decodedByte);
						}
					});
				}
			}).start();
		}


		cb_use_pic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// Only checking the box loads the file; unchecking leaves finalBitmap and the
				// preview as they were.
				if(isChecked)
				{
					try
					{
						final File directory = new File(Environment.getExternalStorageDirectory()+"/.LProfile/profile.jpg");

						if (directory.exists())
						{
							finalBitmap = BitmapFactory.decodeFile(directory.getAbsolutePath());
							iv_photo.setImageBitmap(finalBitmap);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		});

		return view;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tv_resume_photo_upload:

				Intent intent0 = new Intent();
				intent0.setType("image/*");

				intent0.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(Intent.createChooser(
						intent0, "Select Photo"),CHOOSE_PHOTO);
				break;

			case R.id.tv_resume_photo_capture:

				Intent intent = new Intent();
				intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

				// The camera writes to the fixed file MyPhoto.jpg at the storage root, so each
				// capture overwrites the previous one.
				File file = new File(Environment.getExternalStorageDirectory(), "MyPhoto.jpg");

				if ( Build.VERSION.SDK_INT >= 24)
				{
					outputFileUri = FileProvider.getUriForFile(
							getActivity(),
							"com.raltevia.android.provider",
							file);
				}
				else
				{
					outputFileUri = Uri.fromFile(file);
				}

				intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
				startActivityForResult(intent, CAPTURE_PHOTO);

				break;

			case R.id.tv_resume_photo_skip:
				// Skip only clears the stored photo; it neither persists resumeData nor changes
				// the screen.
				resumeData.setPhoto("");
				break;

			case R.id.tv_resume_photo_next:

				if(finalBitmap!=null)
				{
					progressDialog.show();

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Encoding uses JPEG at quality 100. Base64.DEFAULT inserts line breaks into
					// the output. The string is then passed to the activity to save.
					finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					byte[] byteArray = baos.toByteArray();
					base64 = Base64.encodeToString(byteArray,Base64.DEFAULT);
					resumeData.setPhoto(base64);
					onResumeDataChanged.saveResumeData(resumeData);
					progressDialog.dismiss();
				}

				else
				{
					Toast.makeText(getActivity(), R.string.please_upload_a_photo, Toast.LENGTH_SHORT).show();
					return;
				}

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent resultIntent)
	{
		super.onActivityResult(requestCode, resultCode, resultIntent);

		try
		{
			// A cancelled capture or pick fails the RESULT_OK test and leaves finalBitmap and the
			// preview unchanged.
			if (requestCode == CAPTURE_PHOTO && resultCode == getActivity().RESULT_OK)
			{
				if(outputFileUri!=null)
				{
					finalBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), outputFileUri);
					finalBitmap = resizeBitmap(finalBitmap);
					BitmapDrawable drawable = new BitmapDrawable(getResources(), finalBitmap);
					iv_photo.setImageDrawable(drawable);
				}
				else
				{
					Toast.makeText(getActivity(), R.string.unable_to_find_photo, Toast.LENGTH_SHORT).show();
				}
			}

			if (requestCode == CHOOSE_PHOTO && resultCode == getActivity().RESULT_OK)
			{
				// From API 19 the picked content is read as a stream through the content resolver;
				// older releases decode the URI's path directly as a file.
				if (Build.VERSION.SDK_INT >= 19)
				{
					Uri uri = resultIntent.getData();
					try
					{
						// update the preview image in the layout
						InputStream inputStream = getActivity().getContentResolver().openInputStream(uri);
						Bitmap decoded = BitmapFactory.decodeStream(inputStream);
						inputStream.close();
						// decodeStream returns null when the data is not a decodable image, so the
						// preview is left untouched.
						if (decoded == null)
						{
							Toast.makeText(getActivity(), R.string.unable_to_find_photo, Toast.LENGTH_SHORT).show();
							return;
						}
						finalBitmap = resizeBitmap(decoded);
						iv_photo.setImageBitmap(finalBitmap);
					}
					catch (FileNotFoundException e)
					{
						e.printStackTrace();
						Toast.makeText(getActivity(), R.string.unable_to_find_photo, Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					finalBitmap = BitmapFactory.decodeFile(resultIntent.getData().getPath());
					finalBitmap = resizeBitmap(finalBitmap);
					BitmapDrawable drawable = new BitmapDrawable(getResources(), finalBitmap);
					iv_photo.setImageDrawable(drawable);
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Returns b unchanged when its longer side is already at most 150. Otherwise it scales b
	 * proportionally so the longer side becomes 150, using integer division. For example, 200x400
	 * gives w = 200*150/400 = 75 and h = 150. Square images take the else branch.
	 */
	private Bitmap resizeBitmap( Bitmap b)
	{
		int w = b.getWidth();
		int h = b.getHeight();
		int ideal_size = 150;

		if (h >= w)
		{
			if(h<=ideal_size)
				return b;
		}
		else
		{
			if(w<=ideal_size)
				return b;
		}

		try
		{
			// scale factor taken from the longer side
			if (h > w)
			{
				w = w * ideal_size / h;
				h = ideal_size;
			}
			else
			{
				// For example, 600x300 gives a height of 300*150/600 = 75, so the result is 150x75.
				h = h * ideal_size / w;
				w = ideal_size;
			}

			// Filtering is off, so pixels are sampled without smoothing. If scaling throws, the
			// exception is printed and the unscaled bitmap is returned.
			b = Bitmap.createScaledBitmap(b, w, h, false);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return b;
	}

}

/*
 * Renders a mixed fee list in which each FeePayment's getListItemType picks the row: 1 is a due
 * fee, 2 is a section label and 3 is a past payment. Due rows open UniversityPaymentActivity for a
 * result under PAYMENT_REQUEST, so the context must be an AppCompatActivity that handles that
 * result. Past rows ask PermissionHandler for storage access under PAY_FEES_CODE, then
 * DownloadPaymentSlipAsync fetches the slip PDF to external storage with a progress dialog. When
 * the download finishes it offers to open the file, using the shared uri field.
 */
package com.qualelix.raltevia.University.Adapters;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.University.Activities.UniversityPaymentActivity;
import com.qualelix.raltevia.University.Bean.DuePayment;
import com.qualelix.raltevia.University.Bean.PastPayment;
import com.qualelix.raltevia.University.Bean.PaymentLabel;
import com.qualelix.raltevia.University.Interfaces.FeePayment;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PermissionHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class PayFeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Request code given to PermissionHandler when storage access is asked for before a download.
     */
    public static final int PAY_FEES_CODE = 1;
    /**
     * Both write and read access are requested, since the slip is written to external storage and
     * then read by a viewer.
     */
    public static final String[] STORAGE_PERMISSION = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Request code the hosting activity receives in onActivityResult once the payment screen
     * closes.
     */
    public static final int PAYMENT_REQUEST = 701;
    private Context mContext;
    private ArrayList<FeePayment> list;
    private PermissionHandler permissionHandler;
    /**
     * Set in the "show" dialog handler just before the PDF viewer is launched.
     */
    Uri uri;

    public PayFeeAdapter (Context context, ArrayList<FeePayment> list) {
        mContext = context;
        this.list = list;
        // The handler is given both the context and this adapter.
        permissionHandler = new PermissionHandler(mContext, this);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        // 1: due fee, 2: label, 3: paid fee
        switch (viewType) {
            case 2:
                view = inflater.inflate(R.layout.inflate_payment_label, parent, false);
                return new LabelHolder(view);

            case 1:
                view = inflater.inflate(R.layout.inflate_overdue_payment, parent, false);
                DueFeeHolder holder = new DueFeeHolder(view);
                holder.bt_pay.setOnClickListener(clickedView -> {
                    // The position is looked up at click time, so the tapped row's current payment
                    // URL is used; the context cast below fails unless the adapter is hosted in an
                    // AppCompatActivity.
                    DuePayment dp = (DuePayment) list.get(holder.getAdapterPosition());
                    Intent intent = new Intent(mContext, UniversityPaymentActivity.class);
                    intent.putExtra("PaymentURL", dp.getPaymentURL());
                    ((AppCompatActivity) mContext).startActivityForResult(intent, PAYMENT_REQUEST);
                });
                return holder;

            case 3:
                view = inflater.inflate(R.layout.inflate_past_payment, parent, false);
                PaidFeeHolder paidHolder = new PaidFeeHolder(view);
                paidHolder.bt_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View view) {
                        // The download starts only when checkPermissions returns true; otherwise
                        // this click does nothing more.
                        if (permissionHandler.checkPermissions(PAY_FEES_CODE, STORAGE_PERMISSION)) {
                            int i = paidHolder.getAdapterPosition();
                            PastPayment pp = (PastPayment) list.get(i);
                            // A past payment without a slip URL shows a toast instead of starting
                            // a download.
                            if (pp.getPaymentSlip() != null) {
                                new DownloadPaymentSlipAsync(mContext, pp).execute();
                            } else {
                                Toast.makeText(mContext, R.string.invoice_is_not_available_right_now, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                return paidHolder;
        }
        // Reached for any type other than 1, 2 or 3.
        return null;
    }

    @Override
    public void onBindViewHolder (@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // Every cast below relies on getItemViewType returning the same type value that the model
        // reports.
        switch (viewType) {
            case 2:
                PaymentLabel label = (PaymentLabel) list.get(position);
                LabelHolder labelHolder = (LabelHolder) holder;
                labelHolder.tv_label.setText(label.getLabel());
                break;

            case 1:
                DuePayment duePayment = (DuePayment) list.get(position);
                DueFeeHolder dueHolder = (DueFeeHolder) holder;
                // An amount of 1500 shows "Rs. 1500/-" with the pay button; zero or less shows the
                // no-due text and hides the button.
                if (duePayment.getAmount() > 0) {
                    dueHolder.tv_due_amount.setText("Rs. " + duePayment.getAmount() + "/-");
                    dueHolder.bt_pay.setVisibility(View.VISIBLE);
                } else {
                    dueHolder.tv_due_amount.setText(R.string.no_due_amount);
                    dueHolder.bt_pay.setVisibility(View.GONE);
                }
                break;

            case 3:
                PastPayment pastPayment = (PastPayment) list.get(position);
                PaidFeeHolder paidFeeHolder = (PaidFeeHolder) holder;
                paidFeeHolder.tv_txnId.setText(pastPayment.getTransactionId());
                paidFeeHolder.tv_amount.setText("Rs. " + pastPayment.getAmount() + "/-");
                paidFeeHolder.tv_date.setText(pastPayment.getPaymentDate());
                break;
        }
    }

    @Override
    public int getItemCount () {
        return list.size();
    }

    @Override
    public int getItemViewType (int position) {
        // Ties the row layout directly to each model's own item type, so a list item with a new
        // type value needs matching cases in both switches.
        return list.get(position).getListItemType();
    }

    public static class DueFeeHolder extends RecyclerView.ViewHolder {
        CustomTextView tv_due_amount;
        CustomButton bt_pay;

        public DueFeeHolder (View itemView) {
            super(itemView);
            tv_due_amount = itemView.findViewById(R.id.tv_fee_due_amount);
            bt_pay = itemView.findViewById(R.id.bt_fee_pay_now);
        }
    }

    public static class PaidFeeHolder extends RecyclerView.ViewHolder {
        CustomTextView tv_txnId;
        CustomTextView tv_amount;
        CustomTextView tv_date;
        CustomButton bt_download;

        public PaidFeeHolder (View itemView) {
            super(itemView);
            tv_txnId = itemView.findViewById(R.id.tv_fee_txnId);
            tv_amount = itemView.findViewById(R.id.tv_paid_fee_amount);
            tv_date = itemView.findViewById(R.id.tv_paid_fee_date);
            bt_download = itemView.findViewById(R.id.tv_fee_invoice_download);
        }
    }

    public static class LabelHolder extends RecyclerView.ViewHolder {
        CustomTextView tv_label;

        public LabelHolder (View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_payment_label);
        }
    }

    /**
     * Inner rather than static so that the open-file handler can set the adapter's uri field.
     */
    public class DownloadPaymentSlipAsync extends AsyncTask<Void, Integer, String> {

        /**
         * The context given to the constructor, which hides the adapter's own field of the same
         * name.
         */
        Context mContext;
        ProgressDialog pd;
        PastPayment pp;

        public DownloadPaymentSlipAsync (Context context, PastPayment pp) {
            mContext = context;
            this.pp = pp;
        }

        @Override
        protected void onPreExecute () {
            super.onPreExecute();
            // The dialog cannot be cancelled and shows a 0 to 100 bar, which onProgressUpdate
            // fills as bytes arrive.
            pd = new ProgressDialog(mContext);
            pd.setMessage(mContext.getString(R.string.downloading_payment_slip));
            pd.setCancelable(false);
            pd.setProgress(0);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.show();
        }

        @Override
        protected String doInBackground (Void... voids) {
            try {

                String path;
                // A receipt number that is null, empty or the literal text "null" falls back to
                // the payment id, so receipt R42 gives Receipt_R42.pdf and otherwise payment 9
                // gives Receipt_9.pdf.
                if(pp.getReceiptNo()==null || pp.getReceiptNo().isEmpty() || pp.getReceiptNo().equals("null")){
                    path = getFilePath("Receipt_" + pp.getPaymentId());
                }else {
                    path = getFilePath("Receipt_" + pp.getReceiptNo());
                }
                URL url = new URL(pp.getPaymentSlip());

                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // The resources block closes both streams, and finally disconnects even when the
                // copy throws.
                try (InputStream inputStream = connection.getInputStream();
                     FileOutputStream outputStream = new FileOutputStream(path)) {
                    // The length comes from the response header and is the denominator for the
                    // percentage.
                    int fileLength = connection.getContentLength();

                    int bytes, total = 0;
                    byte[] data = new byte[2048];
                    while ((bytes = inputStream.read(data)) > 0) {
                        outputStream.write(data, 0, bytes);
                        total += bytes;
                        // The percentage is computed as total*100/fileLength: after 2048 of 8192
                        // bytes, publishProgress receives 25.
                        publishProgress(total * 100 / fileLength);
                    }
                } finally {
                    connection.disconnect();
                }

                // Returns the saved path on success; any exception yields null, which
                // onPostExecute reports with a toast.
                return path;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate (Integer... values) {
            super.onProgressUpdate(values);
            // Runs on the main thread, so it can update the dialog directly.
            pd.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute (final String path) {
            super.onPostExecute(path);
            // The progress dialog is dismissed before either the success dialog or the failure
            // toast appears.
            pd.dismiss();
            if (path != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(mContext.getString(R.string.downloaded_successfully));
                // Only the file name after the last '/' is shown, for example Receipt_R42.pdf.
                builder.setMessage(mContext.getString(R.string.payment_slip_downloaded_successfully) + path.substring(path.lastIndexOf("/") + 1));
                builder.setCancelable(true);
                builder.setPositiveButton(mContext.getString(R.string.show), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick (DialogInterface dialog, int which) {
                        dialog.dismiss();
                        File file = new File(path);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(mContext, "com.raltevia.android.provider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "application/pdf");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Lets the viewer app read the content URI it is given.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        try {
                            mContext.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // When no app can view PDFs, the store page for a viewer app opens
                            // instead.
                            Model.openPlayStore(mContext, "com.google.android.apps.docs");
                        }
                    }
                });

                builder.setNegativeButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick (DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                Toast.makeText(mContext, R.string.Unable_to_download_the_payment_slip, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Builds the target path in a download folder under the external storage root, creating
         * the folder first if it is missing; for example, Receipt_R42 becomes that folder plus
         * /Receipt_R42.pdf.
         */
        private String getFilePath (String fileName) {
            String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Studyhub Downloads";
            File saveDir = new File(filepath);
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
            filepath += "/" + fileName + ".pdf";
            return filepath;
        }

    }
}

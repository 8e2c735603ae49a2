package com.zenroro.beautifullove.main.utils;

import android.os.AsyncTask;
import android.os.Message;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts params and files as one multipart form to url on a worker thread; every file goes under
 * the part name fileKey. When done, doneMsg is sent to its handler with obj = the reply body
 * (String), or null when the request failed or the server answered with an error status.
 */
public class AsyncTaskForUpLoadFiles extends AsyncTask<Void, Void, String> {

    private final String url;
    private final Map<String, String> params;
    private final Map<String, File> files;
    private final String fileKey;
    private final Message doneMsg;

    public AsyncTaskForUpLoadFiles(String url, Map<String, String> params, Map<String, File> files,
                                   String fileKey, Message doneMsg) {
        this.url = url;
        this.params = params;
        this.files = files;
        this.fileKey = fileKey;
        this.doneMsg = doneMsg;
    }

    @Override
    protected String doInBackground(Void... voids) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        if (files != null) {
            for (File file : files.values()) {
                body.addFormDataPart(fileKey, file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        try {
            // build() refuses a form without any part; that counts as a failed request.
            Request request = new Request.Builder().url(url).post(body.build()).build();
            Response response = new OkHttpClient().newCall(request).execute();
            String reply = response.isSuccessful() && response.body() != null ? response.body().string() : null;
            response.close();
            return reply;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String reply) {
        if (doneMsg != null) {
            doneMsg.obj = reply;
            doneMsg.sendToTarget();
        }
    }
}

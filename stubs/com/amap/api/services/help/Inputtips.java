/*
 * Plain stand-in, written for this app, for the AMap search SDK (com.amap.api.services.help),
 * which no registry serves. The map search server is replaced by the small list of places in
 * places.txt beside this file (one "city<TAB>place" a line), filtered by the typed text and city.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Inputtips {

    /**
     * Result code of a search that went through.
     */
    private static final int CODE_SUCCESS = 1000;
    /**
     * Result code when the place list cannot be read.
     */
    private static final int CODE_ERROR = 1900;

    private final InputtipsQuery mQuery;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private InputtipsListener mListener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.mQuery = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.mListener = listener;
    }

    /**
     * Searches on a background thread and answers on the main thread.
     */
    public void requestInputtipsAsyn() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Tip> tips = new ArrayList<>();
                int code = CODE_SUCCESS;
                try {
                    tips = search();
                } catch (IOException e) {
                    e.printStackTrace();
                    code = CODE_ERROR;
                }
                final List<Tip> result = tips;
                final int rCode = code;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onGetInputtips(result, rCode);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Places whose name or city contains the typed text, ignoring case; limited to the query's
     * city when it asks so.
     */
    private List<Tip> search() throws IOException {
        String keyword = mQuery.keyword.trim().toLowerCase(Locale.ROOT);
        List<Tip> tips = new ArrayList<>();
        InputStream in = Inputtips.class.getResourceAsStream("places.txt");
        if (in == null) {
            throw new IOException("places.txt not found");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\t");
                if (parts.length < 2) {
                    continue;
                }
                String city = parts[0].trim();
                String name = parts[1].trim();
                if (mQuery.cityLimit && !mQuery.city.isEmpty() && !sameCity(city, mQuery.city)) {
                    continue;
                }
                if ((city + name).toLowerCase(Locale.ROOT).contains(keyword)) {
                    tips.add(new Tip(name));
                }
            }
        }
        return tips;
    }

    /**
     * "北京" and "北京市" name the same city.
     */
    private static boolean sameCity(String a, String b) {
        return a.replace("市", "").equals(b.trim().replace("市", ""));
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }
}

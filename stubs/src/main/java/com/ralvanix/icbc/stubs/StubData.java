/*
 * Stand-in for the app's HTTP server: the shape of its data file (data/stub-data.json) and the beans it answers with.
 * Bean field names are the Kotlin property names in com.ralvanix.icbc.model.bean, because the app reads them with Gson;
 * every field starts filled, so a field the data leaves out still reaches the app as "" rather than null.
 */
package com.ralvanix.icbc.stubs;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StubData {

    /** Guide image paths, relative to the data folder. */
    List<String> guides = new ArrayList<>();
    List<Goods> goods = new ArrayList<>();
    /** Latest version per systemType ("1" is Android). */
    Map<String, Version> versions = new HashMap<>();

    static StubData load(File file, Gson gson) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            StubData data = gson.fromJson(in, StubData.class);
            if (data == null) {
                throw new IOException("Empty data file " + file);
            }
            return data;
        }
    }

    /** The goods whose outCode or code equals the given code, or null. */
    Goods byOutCode(String code) {
        for (Goods g : goods) {
            if (code.equals(g.info.outCode) || code.equals(g.info.code)) {
                return g;
            }
        }
        return null;
    }

    /** The goods whose code (the app's inCode) equals the given code, or null. */
    Goods byInCode(String code) {
        for (Goods g : goods) {
            if (code.equals(g.info.code)) {
                return g;
            }
        }
        return null;
    }

    /** One product: what the app is shown, plus what the verification needs. info.reqPhotoUrl is the reference image. */
    static final class Goods {
        GoodsInfo info = new GoodsInfo();
        String classify = "";
        List<VerifyLevel> levels = new ArrayList<>();
    }

    static final class Version {
        String latest = "";
        /** "1" optional or "2" forced update, answered to any older version. */
        String rule = "1";
        String updateInfo = "";
        /** The update file, relative to the data folder. */
        String file = "";
    }

    static final class GoodsInfo {
        String type = "0";
        String title = "";
        String logoPhotoUrl = "";
        ParamsInfo[] temp = new ParamsInfo[0];
        String reqPhotoUrl = "";
        String firstOpenTime = "";
        String code = "";
        String outCode = "";
        String className = "";
    }

    static final class ParamsInfo {
        String title = "";
        ParamsTypeInfo[] info = new ParamsTypeInfo[0];
        String tipsWord = "";
        String tempType = "1";
        int lineNum;
        int columnNum;
    }

    static final class ParamsTypeInfo {
        String type = "1";
        String url = "";
        String name = "";
    }

    static final class VerifyLevel {
        int endScore;
        String scoreTitle = "";
        String color = "";
        String flag = "0";
    }

    static final class VerifyResult {
        int matching;
        String title = "";
        String classify = "";
        VerifyLevel[] level = new VerifyLevel[0];
        String className = "";
    }

    static final class VersionInfo {
        String versionCode = "";
        String versionRule = "";
        String updateInfo = "";
        String fileUrl = "";
    }
}

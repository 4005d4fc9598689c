package com.syrevan.live4dprediction.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One day's live prediction. Each group is a grid of rows, row-major, as the live screens lay it
 * out: the view txt_as23 shows getAs().get(1).get(2).
 */
public class Prediction {

    @SerializedName("date")
    private String date;
    @SerializedName("day")
    private String day;
    @SerializedName("as")
    private List<List<String>> as;
    @SerializedName("kop")
    private List<List<String>> kop;
    @SerializedName("aj")
    private List<List<String>> aj;
    @SerializedName("am")
    private List<List<String>> am;
    @SerializedName("an")
    private List<List<String>> an;
    @SerializedName("2d")
    private List<List<String>> twoD;
    @SerializedName("ai")
    private List<String> ai;
    @SerializedName("ab")
    private List<String> ab;

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    // 4 x 4
    public List<List<String>> getAs() {
        return as;
    }

    // 4 x 4
    public List<List<String>> getKop() {
        return kop;
    }

    // 8 x 4
    public List<List<String>> getAj() {
        return aj;
    }

    // 3 x 2
    public List<List<String>> getAm() {
        return am;
    }

    // 4 x 3
    public List<List<String>> getAn() {
        return an;
    }

    // 6 x 4
    public List<List<String>> getTwoD() {
        return twoD;
    }

    // 4
    public List<String> getAi() {
        return ai;
    }

    // 2
    public List<String> getAb() {
        return ab;
    }
}

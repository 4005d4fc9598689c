package com.syrevan.live4dprediction.model;

import com.google.gson.annotations.SerializedName;

/**
 * One draw result from the server: the winning number, the draw day and date, and the game name
 * (e.g. "Singapore 4D", "Singapore TOTO", "Hongkong 4D").
 */
public class Result {

    @SerializedName("nilai")
    private String nilai;
    @SerializedName("day")
    private String day;
    @SerializedName("date")
    private String date;
    @SerializedName("jenis")
    private String jenis;

    public Result(String nilai, String day, String date, String jenis) {
        this.nilai = nilai;
        this.day = day;
        this.date = date;
        this.jenis = jenis;
    }

    public String getNilai() {
        return nilai;
    }

    public String getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }

    public String getJenis() {
        return jenis;
    }
}

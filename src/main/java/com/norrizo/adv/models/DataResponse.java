/*
 * Wraps a JSON object for Gson, binding the list under the key "gajuvaka_mandal" to gajuvakaMandal
 * and reading each element as a GajuvakaMandal.
 */
package com.norrizo.adv.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DataResponse implements Serializable {

    @SerializedName("gajuvaka_mandal")
    @Expose
    private List<GajuvakaMandal> gajuvakaMandal = null;

    public List<GajuvakaMandal> getGajuvakaMandal() {
        return gajuvakaMandal;
    }

    public void setGajuvakaMandal(List<GajuvakaMandal> gajuvakaMandal) {
        this.gajuvakaMandal = gajuvakaMandal;
    }

}

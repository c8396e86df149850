package app.dorbeno.core.model;

import io.realm.RealmObject;
import io.realm.annotations.Required;

/**
 * One phrase category: its key, which is also its image's drawable name (imageName, such as
 * phrs_greetings), and its name in each language (catLanXx, Xx = language code with its first
 * letter upper case).
 */
public class DorbenoCategory extends RealmObject {
    /**
     * This value is both the key saved as PHR_CATEGORY and the drawable name, so changing it moves
     * the key and the image together.
     */
    @Required
    private String imageName = "";
    /**
     * TextFormatter reads these fields by name through reflection. A renamed field makes its
     * language show catLanEn instead, and a renamed catLanEn makes every lookup throw.
     */
    @Required
    private String
            catLanEn = "", catLanAf = "", catLanAr = "", catLanAm = "", catLanHy = "", catLanAz = "", catLanBe = "", catLanBg = "",
            catLanBn = "", catLanYua = "", catLanZh = "", catLanHr = "", catLanCs = "", catLanDa = "", catLanNl = "", catLanEt = "",
            catLanFil = "", catLanFi = "", catLanFr = "", catLanDe = "", catLanKa = "", catLanEl = "", catLanHe = "", catLanHi = "",
            catLanHu = "", catLanIs = "", catLanId = "", catLanIt = "", catLanJa = "", catLanKk = "", catLanKm = "", catLanKo = "",
            catLanLv = "", catLanLo = "", catLanLt = "", catLanMs = "", catLanNb = "", catLanFa = "", catLanPl = "", catLanPt = "",
            catLanRo = "", catLanRu = "", catLanSr = "", catLanSk = "", catLanSl = "", catLanEs = "", catLanSv = "", catLanTh = "",
            catLanTr = "", catLanUk = "", catLanVi = "";

    public String getImageName() { return imageName; }
}

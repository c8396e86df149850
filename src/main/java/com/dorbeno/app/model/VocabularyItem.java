package com.dorbeno.app.model;

import io.realm.RealmObject;
import io.realm.annotations.Required;

/**
 * One vocabulary word: the key of its category (vocabularyCategory, such as cat_voc_family), the
 * favourite flag, the base name of its sound asset (sound/<soundName>.mp3) and its text in each
 * language that has vocabulary (vocLanXx; none for am, bn and lo).
 */
public class VocabularyItem extends RealmObject {
    @Required
    private String vocabularyCategory = "";
    /**
     * Defaults to false, so a new word is not a favourite until setFavorite is called.
     */
    private boolean vocIsFavorite;
    @Required
    private String soundName = "";
    @Required
    private String
            vocLanEn = "", vocLanAf = "", vocLanAr = "", vocLanHy = "", vocLanAz = "", vocLanBe = "", vocLanBg = "", vocLanYua = "",
            vocLanZh = "", vocLanHr = "", vocLanCs = "", vocLanDa = "", vocLanNl = "", vocLanEt = "", vocLanFil = "", vocLanFi = "",
            vocLanFr = "", vocLanDe = "", vocLanKa = "", vocLanEl = "", vocLanHe = "", vocLanHi = "", vocLanHu = "", vocLanIs = "",
            vocLanId = "", vocLanIt = "", vocLanJa = "", vocLanKk = "", vocLanKm = "", vocLanKo = "", vocLanLv = "", vocLanLt = "",
            vocLanMs = "", vocLanNb = "", vocLanFa = "", vocLanPl = "", vocLanPt = "", vocLanRo = "", vocLanRu = "", vocLanSr = "",
            vocLanSk = "", vocLanSl = "", vocLanEs = "", vocLanSv = "", vocLanTh = "", vocLanTr = "", vocLanUk = "", vocLanVi = "";

    public boolean isFavorite() { return vocIsFavorite; }
    public void setFavorite(boolean favorite) { vocIsFavorite = favorite; }
    public String getSoundName() { return soundName; }
    /**
     * Same value as getSoundName: the sound id is the asset's base name.
     */
    public String getSoundId() { return soundName; }
}

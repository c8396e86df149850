/*
 * A Realm model for one phrase, holding its category key, favourite flag, sound name, a text per
 * language and transcriptions. Every string field is @Required with an empty default, so a stored
 * phrase never holds null text. The lanXx texts have no getters and are read by field name through
 * reflection, as TextFormatter does with the prefix lan. Renaming one of them therefore silently
 * switches that language to the English fallback. Only the favourite flag can be written through
 * this class.
 */
package app.dorbeno.core.model;

import io.realm.RealmObject;
import io.realm.annotations.Required;

/**
 * One phrase of the phrasebook: the key of its category (dorbenoCategory, such as phrs_greetings),
 * the favourite flag, the base name of its sound asset (sound/<sound>.mp3), its text in each
 * language (lanXx, Xx = language code with its first letter upper case) and its transcriptions.
 */
public class ManagedObject extends RealmObject {
    @Required
    private String dorbenoCategory = "";
    private boolean isFavorite;
    @Required
    private String sound = "";
    /**
     * Each name must stay lan plus the code with its first letter upper case: for "fil",
     * TextFormatter reads lanFil, and for a code with no field it reads lanEn.
     */
    @Required
    private String
            lanEn = "", lanAf = "", lanAr = "", lanAm = "", lanHy = "", lanAz = "", lanBe = "", lanBg = "",
            lanBn = "", lanYua = "", lanZh = "", lanHr = "", lanCs = "", lanDa = "", lanNl = "", lanEt = "",
            lanFil = "", lanFi = "", lanFr = "", lanDe = "", lanKa = "", lanEl = "", lanHe = "", lanHi = "",
            lanHu = "", lanIs = "", lanId = "", lanIt = "", lanJa = "", lanKk = "", lanKm = "", lanKo = "",
            lanLv = "", lanLo = "", lanLt = "", lanMs = "", lanNb = "", lanFa = "", lanPl = "", lanPt = "",
            lanRo = "", lanRu = "", lanSr = "", lanSk = "", lanSl = "", lanEs = "", lanSv = "", lanTh = "",
            lanTr = "", lanUk = "", lanVi = "";
    /**
     * The transcription without a language suffix, kept apart from the per-language ones below.
     */
    @Required
    private String transcription = "";
    /**
     * Only 17 languages have their own transcription, each read through its own getter rather than
     * by reflection.
     */
    @Required
    private String
            transcriptionAr = "", transcriptionBe = "", transcriptionBg = "", transcriptionEl = "", transcriptionFa = "", transcriptionHi = "",
            transcriptionHy = "", transcriptionIw = "", transcriptionJa = "", transcriptionKa = "", transcriptionKk = "", transcriptionKo = "",
            transcriptionRu = "", transcriptionTh = "", transcriptionUk = "", transcriptionZh = "", transcriptionYua = "";

    public boolean getFavorite() { return isFavorite; }
    /**
     * On a Realm-managed phrase, this setter must run inside a write transaction, or Realm throws.
     */
    public void setFavorite(boolean isFavorite) { this.isFavorite = isFavorite; }
    public String getSound() { return sound; }
    public String getTranscription() { return transcription; }
    public String getTranscriptionAr() { return transcriptionAr; }
    public String getTranscriptionBe() { return transcriptionBe; }
    public String getTranscriptionBg() { return transcriptionBg; }
    public String getTranscriptionEl() { return transcriptionEl; }
    public String getTranscriptionFa() { return transcriptionFa; }
    public String getTranscriptionHi() { return transcriptionHi; }
    public String getTranscriptionHy() { return transcriptionHy; }
    public String getTranscriptionIw() { return transcriptionIw; }
    public String getTranscriptionJa() { return transcriptionJa; }
    public String getTranscriptionKa() { return transcriptionKa; }
    public String getTranscriptionKk() { return transcriptionKk; }
    public String getTranscriptionKo() { return transcriptionKo; }
    public String getTranscriptionRu() { return transcriptionRu; }
    public String getTranscriptionTh() { return transcriptionTh; }
    public String getTranscriptionUk() { return transcriptionUk; }
    public String getTranscriptionZh() { return transcriptionZh; }
    public String getTranscriptionYua() { return transcriptionYua; }
}

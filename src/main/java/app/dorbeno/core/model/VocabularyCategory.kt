package app.dorbeno.core.model

import io.realm.RealmObject
import io.realm.annotations.Required

/**
 * Vocabulary categories stored in the local DB.
 */
open class VocabularyCategory : RealmObject() {
    // Category name in English.
    @Required
    var catVocEn: String

    // Category image file.
    @Required
    var vocCategoryImage: String
    // Category name in Afrikaans.
    @Required
    var catVocAf: String
    // Category name in Arabic.
    @Required
    var catVocAr: String
    // Category name in Armenian.
    @Required
    var catVocHy: String
    // Category name in Azerbaijani.
    @Required
    var catVocAz: String
    // Category name in Belarusian.
    @Required
    var catVocBe: String
    // Category name in Bulgarian.
    @Required
    var catVocBg: String
    // Category name in Yucatec Maya.
    @Required
    var catVocYua: String
    // Category name in Chinese.
    @Required
    var catVocZh: String
    // Category name in Croatian.
    @Required
    var catVocHr: String
    // Category name in Czech.
    @Required
    var catVocCs: String
    // Category name in Danish.
    @Required
    var catVocDa: String
    // Category name in Dutch.
    @Required
    var catVocNl: String
    // Category name in Estonian.
    @Required
    var catVocEt: String
    // Category name in Filipino.
    @Required
    var catVocFil: String
    // Category name in Finnish.
    @Required
    var catVocFi: String
    // Category name in French.
    @Required
    var catVocFr: String
    // Category name in German.
    @Required
    var catVocDe: String
    // Category name in Georgian.
    @Required
    var catVocKa: String
    // Category name in Modern Greek.
    @Required
    var catVocEl: String
    // Category name in Hebrew.
    @Required
    var catVocHe: String
    // Category name in Hindi.
    @Required
    var catVocHi: String
    // Category name in Hungarian.
    @Required
    var catVocHu: String
    // Category name in Icelandic.
    @Required
    var catVocIs: String
    // Category name in Indonesian.
    @Required
    var catVocId: String
    // Category name in Italian.
    @Required
    var catVocIt: String
    // Category name in Japanese.
    @Required
    var catVocJa: String
    // Category name in Kazakh.
    @Required
    var catVocKk: String
    // Category name in Khmer.
    @Required
    var catVocKm: String
    // Category name in Korean.
    @Required
    var catVocKo: String
    // Category name in Latvian.
    @Required
    var catVocLv: String
    // Category name in Lithuanian.
    @Required
    var catVocLt: String
    // Category name in Malay.
    @Required
    var catVocMs: String
    // Category name in Norwegian.
    @Required
    var catVocNb: String
    // Category name in Farsi.
    @Required
    var catVocFa: String
    // Category name in Polish.
    @Required
    var catVocPl: String
    // Category name in Portuguese.
    @Required
    var catVocPt: String
    // Category name in Romanian.
    @Required
    var catVocRo: String
    // Category name in Russian.
    @Required
    var catVocRu: String
    // Category name in Serbian.
    @Required
    var catVocSr: String
    // Category name in Slovak.
    @Required
    var catVocSk: String
    // Category name in Slovenian.
    @Required
    var catVocSl: String
    // Category name in Spanish.
    @Required
    var catVocEs: String
    // Category name in Swedish.
    @Required
    var catVocSv: String
    // Category name in Thai.
    @Required
    var catVocTh: String
    // Category name in Turkish.
    @Required
    var catVocTr: String
    // Category name in Ukrainian.
    @Required
    var catVocUk: String
    // Category name in Vietnamese.
    @Required
    var catVocVi: String

    // The category key (VCB_CATEGORY, the drawable name) is the category image name.
    fun getImageName(): String = vocCategoryImage
    fun getCategoryKey(): String = vocCategoryImage

    /**
     * Every non-null property above is declared without an initializer, so Kotlin requires each
     * one to be assigned here before the constructor finishes. A new language field that is added
     * without a matching line in this block will not compile. Realm builds these objects through
     * the no-argument constructor, so this block also runs for every instance Realm creates, and
     * the values are then filled in from the stored record.
     */
    init {
        // Assignment order inside this block carries no meaning. Each property is independent, and
        // the only rule is that every declared property is assigned exactly once before use.
        this.vocCategoryImage = ""
        this.catVocEn = ""
        this.catVocAf = ""
        this.catVocAr = ""
        this.catVocHy = ""
        this.catVocAz = ""
        this.catVocBe = ""
        this.catVocBg = ""
        this.catVocYua = ""
        this.catVocZh = ""
        this.catVocHr = ""
        this.catVocCs = ""
        this.catVocDa = ""
        this.catVocNl = ""
        this.catVocEt = ""
        this.catVocFil = ""
        this.catVocFi = ""
        this.catVocFr = ""
        this.catVocDe = ""
        this.catVocKa = ""
        this.catVocEl = ""
        this.catVocHe = ""
        this.catVocHi = ""
        this.catVocHu = ""
        this.catVocIs = ""
        this.catVocId = ""
        this.catVocIt = ""
        this.catVocJa = ""
        this.catVocKk = ""
        this.catVocKm = ""
        this.catVocKo = ""
        this.catVocLv = ""
        this.catVocLt = ""
        this.catVocMs = ""
        this.catVocNb = ""
        this.catVocFa = ""
        this.catVocPl = ""
        this.catVocPt = ""
        this.catVocRo = ""
        this.catVocRu = ""
        this.catVocSr = ""
        this.catVocSk = ""
        this.catVocSl = ""
        this.catVocEs = ""
        this.catVocSv = ""
        this.catVocTh = ""
        this.catVocTr = ""
        this.catVocUk = ""
        this.catVocVi = ""
    }
}

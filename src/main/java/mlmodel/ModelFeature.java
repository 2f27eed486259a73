package mlmodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Types of on-device machine learning features.
 */

@KeepForSdk
public enum ModelFeature {
    /**
     * Constant order defines each ordinal, so reordering changes any stored or compared ordinal
     * values.
     */
    FACE_DETECTION,  //人脸检测
    SMART_REPLY,   //智能回复
    TRANSLATE,      //翻译
    ENTITY_EXTRACTION,    //实体提取
    TOXICITY_DETECTION,    //毒性检测
    IMAGE_CAPTIONING     //图像字幕
}

/*
 * Holds the process-wide provider choices for analytics, social and ads, which GamePlugin reads on
 * every dispatch. PayType is only an enum here and is never stored, because payment receives its
 * type per call.
 */
package com.mireto.game.thirdpart;

public class GamePluginConfig {

	public static enum AnalysisType {
		Analysis_Baidu, Analysis_YouMeng, Analysis_None
	}

	public static enum SocialType {
		Social_Qihoo, Social_Tencent_Weibo, Social_None
	}

	public static enum AdsType {
		Ads_Mogo, Ads_Domob, Ads_PunchBox, Ads_None
	}

	public static enum PayType {
		Pay_Aiyouxi, Pay_Cmcc, Pay_Iapppay, Pay_Mumayi, Pay_YidongMM, Pay_Maopao, Pay_Auto, Pay_QihooPay, Pay_QikeBilling, Pay_AliPluginPay, Pay_GoogleBilling, Pay_None
	}

	/**
	 * With these defaults, GamePlugin analytics and social calls only log, and ads calls do
	 * nothing, until a setter chooses a provider.
	 */
	private static AnalysisType analysisType = AnalysisType.Analysis_None;

	private static SocialType socialType = SocialType.Social_None;

	private static AdsType adsType = AdsType.Ads_None;

	public static AnalysisType getAnalysisType() {
		return analysisType;
	}

	public static void setAnalysisType(AnalysisType analysisType) {
		GamePluginConfig.analysisType = analysisType;
	}

	public static SocialType getSocialType() {
		return socialType;
	}

	public static void setSocialType(SocialType socialType) {
		GamePluginConfig.socialType = socialType;
	}

	public static AdsType getAdsType() {
		return adsType;
	}

	public static void setAdsType(AdsType adsType) {
		GamePluginConfig.adsType = adsType;
	}
}

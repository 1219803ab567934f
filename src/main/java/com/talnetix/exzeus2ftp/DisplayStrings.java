/*
 * Supplies every user-facing text for the game's installer, license, error, store and in-app
 * purchase dialogs, in either Japanese or English. Each public getter first calls GetLanguage,
 * which reads the JVM default locale once and caches the result in a static field. The getter then
 * switches on that cached code and returns a literal or a concatenated string. The cache is the
 * only shared state, and no call order is needed because whichever getter runs first fills it. Any
 * language other than Japanese falls to the English text through the stacked default labels.
 */
package com.talnetix.exzeus2ftp;

import java.util.Locale;

/**
 * A holder of static methods only: no instance fields exist and the getters never touch any object
 * state, so callers use the class name directly, e.g. DisplayStrings.GetEULA_ACCEPT().
 */
class DisplayStrings
{
	// 0: English
	// 1: Japanese
	static private int userLanguage = -1;
	
	/**
	 * Resolves the UI language lazily and caches it in userLanguage, where -1 means not yet
	 * resolved, 0 English and 1 Japanese. Once set, the field is never reset, so a locale change
	 * made after the first getter call is not picked up until the class is loaded again in a new
	 * process.
	 */
	static private int GetLanguage()
	{
		// The -1 sentinel is only seen on the first call; every later call skips the locale lookup
		// and returns the cached 0 or 1.
		if(userLanguage==-1)
		{
	        Locale defLocale = Locale.getDefault();
	        // Only the language part of the locale is compared, so region and variant are ignored:
	        // ja_JP and plain ja both give "ja" and map to 1, while en_US gives "en" and fr_FR
	        // gives "fr", both mapping to 0.
	        String langCode = defLocale.getLanguage();
	    	// Taking the language from the JAPANESE constant rather than writing the code by hand
	    	// keeps the comparison in the same normalised form that Locale.getLanguage returns for
	    	// the default locale.
	    	String jaLangCode = Locale.JAPANESE.getLanguage();
	    	
	    	// String.compareTo returns 0 only when both strings hold the same characters, so this
	    	// test behaves like equals; any non-Japanese language, including one the game has no
	    	// texts for, takes the else branch.
	    	if(langCode.compareTo(jaLangCode) == 0)
	    	{
	    		userLanguage = 1;
	    	}
	    	else 
	    	{
	    		userLanguage = 0;
	    	}
		}
		// Always 0 or 1 at this point, so the getters' default labels are reached only through the
		// stacked case 0 label.
		return userLanguage;
	}
	

	/**
	 * Builds the full license text on every call by concatenating literals with a newline
	 * separator; nothing is cached, so callers that show it repeatedly pay for the concatenation
	 * each time.
	 */
	static public String GetEULA()
	{
		
		// Because this local is not final it is not a compile-time constant, so the long + chains
		// below are evaluated at run time rather than folded into one literal.
		String eolstr = "\n";
		int l = GetLanguage();
		
		// The empty initial value is overwritten on every path, since both the Japanese case and
		// the shared default assign eula.
		String eula="";
		
		// l is only ever 0 or 1 here; case 1 selects the Japanese agreement and every other value
		// takes the English one.
		switch (l) {		    
	    case 1:
	    	// Japanese agreement: the title line ends with two newlines, each article heading is
	    	// preceded by an empty line, and every sentence carries its own trailing newline.
	    	eula= "【重要】ExZeus2のインストールを続行するには、この使用許諾契約書を注意深くお読みください。"+eolstr+eolstr
	    	+"本使用許諾契約（以下「本契約」）は、有限会社ニンバスフォージ（以下「Nimbus Forge」）とExZeus2（以下「本ソフトウェア」）をご利用するお客様との契約です。"+eolstr
	    	+"お客様が本ソフトウェアをインストールまたはご使用することにより、本契約内容をご確認された上で、本契約の各条件を承諾し、これらに同意したものとみなされます。"+eolstr
	    	+"お客様が本契約の各条件に同意しない場合、本ソフトウェアをインストールまたはご使用をしないでください。"+eolstr+eolstr
	    	+"第１条.　ライセンス"+eolstr
	    	+"１．本ソフトウェアは、お客様に使用許諾を与えるものにすぎず、お客様に売却されるものではありません。"+eolstr
	    	+"２．Nimbus Forgeは、オリジナル若しくはコピーの形態又は媒体に拘わらず、本ソフトウェアを記録する媒体、およびその後に作成された全ての本ソフトウェアのコピーについて著作権を含む一切の知的財産権および所有権を保持します。"+eolstr
	    	+"３．Nimbus Forgeは、お客様に対し本ソフトウェアに対するいかなる権利も譲渡しません。"+eolstr+eolstr
	    	+"第２条.　禁止事項"+eolstr
	    	+"１．お客様は第三者に対し、いかなる理由であろうともNimbus Forgeの文書による事前の承諾なくして、本製品の全部又は一部の譲渡・販売・転貸しあるいはその二次的著作物を創作・譲渡・販売・転貸することはできません。"
	    	+"２．お客様は、本ソフトウェア（コピープロテクションを含む）の全部又は一部の改変 、リバースエンジニアリング、逆コンパイル、逆アセンブルなどを行うことはできません。"+eolstr
	    	+"３．お客様は本ソフトウェア製品に表示または"
	    	+"その動作時に表示される著作権表示、商標登録等を除去したり、視認困難にすることはできません。"+eolstr
	    	+"４．お客様は、本ソフトウェア製品に含まれるマニュアルを、Nimbus Forgeの事前承認なく紙媒体、電子媒体の区別なくコピーする事はできません。"+eolstr
	    	+"５．公序良俗に反する、または犯罪に結びつく又はこれを教唆、ほう助する行為は禁止です。 "+eolstr
	    	+"６．お客様は、万一、本条項のいずれかの規定に違反してNimbus Forgeに損害を生ぜしめた場合には、お客様は賠償の責に任ずるものとします。"+eolstr
	    	+eolstr+"第３条. ライセンスの終了"+eolstr
	    	+"本契約はNimbus Forgeまたはお客様より解約されるまで有効とします。本契約に基づきお客様の権利は、お客様が本契約の契約条件（前項の禁止事項を含みますが、この限りではありません。）のいずれかを遵守されない場合には、Nimbus Forgeからの何らの通知なしに直ちにかつ自動的に解約されるものとします。解約により直ちに、お客様は、本ソフトウェアのご使用を中止し、その所持または支配下にある本ソフトウェアのすべてのコピーを廃棄しなければなりません。"+eolstr
	    	+eolstr+"第４条.　Androidマーケットフィルタ"+eolstr
	    	+"お客様がカスタムROM等にOSを入れ替えてご使用される場合、Nimbus Forgeは、本ソフトウェアに関する今後のアップデートへのアクセス及びGoogle Androidマーケットからのダウンロードについての保証は致しかねます。"+eolstr
	    	+eolstr+"第５条.　Androidマーケットの払い戻しに関するポリシー "+eolstr
	    	+"Android マーケットでは、アプリケーションをダウンロードした時点から15分以内であれば返品して全額払い戻しを受けることができます。"+eolstr
	    	+"但し、インターネット接続状況、インターネットサービスプロバイダの環境によりダウンロードの速度が異なるため、ゲームの追加データのダウンロード時間は１５分以上かかる場合があります。"+eolstr
	    	+"Google Androidマーケットでの払い戻しが不可能になる場合があることをご承知の上、本契約に同意してください。"+eolstr
	    	+eolstr+"第６条. 責任の制限"+eolstr		
	    	+"本ソフトウェアは、現状のままで提供されるものであり、本利用規約その他サービス提供元が本サービスに関して定める規定等において明示的に定めるほかは、完全性、確実性、有用性、特定の目的への適合性、その他について保証するものではありません。"+eolstr
	    	+"法律上許容される限りにおいて、いかなる場合も、Nimbus Forgeがお客様に対し、本ソフトウェアから生じ、またはこれと関連のある行為による身体の負傷、財産の損害、逸失利益、代替の商品またはサービスの費用、データの喪失、信用の喪失、業務の停止、利用機器の故障または不具合、その他のいかなる直接的または間接的な、特別の、偶発的、結果的、懲罰的な損害について責任を負うことはありません。これは、その損害が不法行為（過失を含む）か契約によるものか、厳格責任かどうか、Nimbus Forgeがそのような損害の可能性を知らされていたかどうかにかかわりません。"+eolstr
	    	;
	    	// Without this break control would fall into the English branch and overwrite eula, so
	    	// Japanese users would see the English agreement.
	    	break;
	    case 0:
	    	// case 0 and default share one body, so an unexpected language code still yields the
	    	// English text rather than an empty string.
	    	default:
	    	// English agreement: paragraphs are separated by two newlines and numbered sections by
	    	// four, and the warranty disclaimer at the end is hard-wrapped with one newline per
	    	// line.
	    	eula="END-USER LICENSE AGREEMENT FOR ExZeus2 "
	    	+"IMPORTANT PLEASE READ THE TERMS AND CONDITIONS OF THIS LICENSE"+eolstr
	    	+"AGREEMENT CAREFULLY BEFORE CONTINUING WITH THIS PROGRAM INSTALL:"+eolstr+eolstr
	    	+"Please read the following information carefully as it sets out the terms upon which you and/or your company (\"you\") are allowed by Nimbus Forge to use the software contained in this installation package and the accompanying associated media (\"Software\")."+eolstr+eolstr
	    	+"You must accept this agreement and these terms and therefore click \"Accept\" when requested to install and use this Software."+eolstr+eolstr
	    	+"BY INSTALLING THIS SOFTWARE YOU AGREE TO THESE TERMS AND CONFIRM THAT YOU ARE AUTHORISED TO DO SO."+eolstr+eolstr
	    	+"If you do not accept these terms you may not use the Software or continue with the installation and you must not install, use or run the Software on this or any other Android device."+eolstr+eolstr+eolstr+eolstr
	    	+"1. LICENCE"+eolstr+eolstr
	    	+"Upon your acceptance of these terms and installation of the Software, Nimbus Forge grants you a non-exclusive, non-transferable, limited right and license to install and use the Software on and subject to these terms."+eolstr+eolstr
	    	+"This License Agreement and the rights granted by it do not give you any title or ownership in the Software and should not be construed as a sale or transfer of any intellectual property rights in or to the Software."+eolstr+eolstr+eolstr+eolstr
	    	+"2. RESTRICTIONS"+eolstr+eolstr
	    	+"   you MUST not :"+eolstr+eolstr
	    	+". use, copy, transfer or distribute the Software or part of it other than as permitted by these Terms;"+eolstr+eolstr
	    	+". modify, adapt, merge, translate, decompile, disassemble, decompile or reverse engineer or create derivative works out of the Software."+eolstr+eolstr
	    	+". remove, disable, modify, add to or tamper with any program code or data, copyright, trademark or other proprietary notices and legends contained within the object (compiled) code of the Software. You are not allowed to reverse engineer, decompile, or disassemble the program."+eolstr+eolstr
	    	+". rent, loan, charge or otherwise deal in the Software or any part or interest therein or under this License Agreement."+eolstr+" "+eolstr
	    	+". use the Software for any illegal or immoral purposes;"+eolstr+eolstr
	    	+". sell, rent, lease, license, distribute or otherwise transfer this Software or any copies without the express prior written consent of Nimbus Forge;"+eolstr+eolstr
	    	+". remove, disable or circumvent any proprietary notices, labels or copy protection features contained on or within the Software;"+eolstr+eolstr
	    	+". create data or executable programs which mimic data or functionality in the Software;"+eolstr+eolstr
	    	+". otherwise use, copy, transfer or distribute the Software or part of it except as expressly permitted by this Licence Agreement or in any manner which is inconsistent with this License Agreement."+eolstr+eolstr+eolstr+eolstr
	    	+"3. ANDROID MARKET FILTER"+eolstr + eolstr
	    	+"In no event shall Nimbus Forge be liable for no longer having access to \"update\" and/or \"download\" of this software from the Google's Android Market after the upgrade of your device with a version of the Android O.S. \"NOT OFFICIALLY\" certified by Google (eg: \"leaked roms\" or \"patched custom roms\")."+eolstr+eolstr
	    	+"4. ANDROID MARKET 15MN REFUND POLICY"+eolstr+eolstr
	    	+"By accepting this END-USER LICENSE AGREEMENT, you are fully aware of the 15MN Google Android Market refund policy and fully aware that the game will install extra data and that it might take more than the provided 15MN to be completed (based on your Internet Speed Connection).  "+eolstr+eolstr
	    	+"5. TERMINATION"+eolstr+eolstr
	    	+"These Terms and Conditions will continue to apply until terminated by either you or Nimbus Forge as set forth below.  You may terminate these Terms and Conditions at any time by permanently deleting the Software from your mobile device in its entirety.  Your rights automatically and immediately terminate without notice from Nimbus Forge or any Third Party if you fail to comply with any provision of these Terms and Conditions.  In such event, you must immediately delete the Application.  "+eolstr+eolstr
	    	+eolstr+eolstr
	    	+"6. DISCLAIMER OF WARRANTY"+eolstr+eolstr
	    	+"THIS SOFTWARE IS PROVIDED BY THE AUTHOR ``AS IS'' AND ANY EXPRESS OR "+eolstr
	    	+"IMPLIED WARRANTIES, INCLUDING, BUT NOT LIMITED TO, THE IMPLIED WARRANTIES "+eolstr
	    	+"OF MERCHANTABILITY AND FITNESS FOR A PARTICULAR PURPOSE ARE DISCLAIMED. "+eolstr
	    	+"IN NO EVENT SHALL THE AUTHOR BE LIABLE FOR ANY DIRECT, INDIRECT, "+eolstr
	    	+"INCIDENTAL, SPECIAL, EXEMPLARY, OR CONSEQUENTIAL DAMAGES (INCLUDING, BUT "+eolstr
	    	+"NOT LIMITED TO, PROCUREMENT OF SUBSTITUTE GOODS OR SERVICES; LOSS OF USE, "+eolstr
	    	+"DATA, OR PROFITS; OR BUSINESS INTERRUPTION) HOWEVER CAUSED AND ON ANY "+eolstr
	    	+"THEORY OF LIABILITY, WHETHER IN CONTRACT, STRICT LIABILITY, OR TORT "+eolstr
	    	+"(INCLUDING NEGLIGENCE OR OTHERWISE) ARISING IN ANY WAY OUT OF THE USE OF "+eolstr
	    	+"THIS SOFTWARE, EVEN IF ADVISED OF THE POSSIBILITY OF SUCH DAMAGE. "+eolstr
	    	
	    	;
	    	break;
		}
		return eula;
	}
	
	
	/**
	 * Every label shares one branch, so the same name is returned whatever the language;
	 * GetLanguage is still called and, if this is the first getter used, fills the cache as a side
	 * effect.
	 */
	static public String GetAPP_NAME()
	{
		
		String str="";
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    case 0:
	    default:
	    	str = "ExZeus2";
	    	break;	
		}
		
		return str;
	}
	
	/**
	 * Title for the license dialog; it pairs with GetEULA for the body and GetEULA_ACCEPT and
	 * GetEULA_REFUSE for the two buttons.
	 */
	static public String GetEULA_TITLE()
	{
		
		String str="";
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	str = "エンド・ユーザ使用許諾契約書";
	    	break;
	    case 0:
	    default:
	    	str = "License";
	    	break;	
		}
		
		return str;
	}
	
	static public String GetEULA_ACCEPT()
	{
		
		String str="";
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	str = "承諾";
	    	break;	
	    case 0:
	    default:
	    	str = "Accept";
	    	break;	
		}
		
		return str;
	}
	
	static public String GetEULA_REFUSE()
	{
		
		String str="";
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	str = "拒否";
	    	break;	
	    case 0:
	    default:
	    	str = "Refuse";
	    	break;	
		}
		
		return str;
	}
	
	/**
	 * Message for the case where the game cannot be launched; the Japanese text is two literals
	 * joined with no separator, so it shows as one line.
	 */
	static public String GetGOOGLE_BODY()
	{
		
		// Initialised to empty but assigned on both paths, so the empty value is never returned.
		String googlebody="";
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	googlebody = "申し訳ございませんが、ゲームを起動させることができません。"
	    	+"インターネットの接続およびMarketからの最新バージョンであるかをご確認下さい。";
	    	break;	
	    case 0:
	    default:
	    	googlebody = "Thank you very much for playing ExZeus2 however the Game cannot be launched. Please check that you have Internet Connectivity and/or be sure to have a genuine version downloaded directly from the Market";
	    	break;	
		}
		
		return googlebody;
	}
	
	/**
	 * Message shown when the expansion file download from Google fails, with a retry hint in both
	 * languages.
	 */
	static public String GetGOOGLE_BODY2()
	{
		String googlebody="";
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	googlebody = "Googleのサーバーからのexpansion fileデータ取得に失敗しました。後で再試行してください。";
	    	break;	
	    case 0:
	    default:
	    	googlebody = "Could not download the expansion file from Google. Please try again later.";
	    	break;	
		}
		
		return googlebody;
	}
	
	static public String GetGOOGLE_BUY_BUTTON()
	{
		// Left unassigned on purpose: the compiler accepts the return only because the default
		// label guarantees one assignment on every path, so removing default would stop this
		// compiling.
		String t;
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	t = "Google Playへ";
	    	break;
	    case 0:
	    default:
	    	// The last branch has no break; it is harmless only because nothing follows it, and a
	    	// case added below would need a break here.
	    	t = "Go to Google Play";
	    
		}
		return t;
	}
	
	static public String GetGOOGLE_QUIT_BUTTON()
	{
		String t;
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	t = "終了";
	    	break;
	    case 0:
	    default:
	    	t = "Exit";
	    
		}
		return t;
	}
	
	static public String GetGOOGLE_RETRY_BUTTON()
	{
		
		String t;
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	t = "リトライ";
	    	break;
	    case 0:
	    default:
	    	t = "Retry";
	    
		}
		return t;
	}
	
	
	static public String GetGOOGLE_TITLE()
	{
		String t;
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	t = "起動できません";
	    	break;
	    case 0:
	    default:
	    	t = "CANNOT RUN";
	    
		}
		return t;
	}
	
	/**
	 * First installer button label; the Japanese text uses half-width katakana, which keeps it
	 * short on narrow buttons.
	 */
	static public String GetINSTALLER_INSTALL_BUTTON1()
	{
		String install_btn_str;
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	install_btn_str = "ｹﾞｰﾑﾃﾞｰﾀをｲﾝｽﾄｰﾙ";
	    	break;
	    case 0:
	    default:
	    	install_btn_str = "Install Game Data";
	    
		}
		return install_btn_str;
	}

	/**
	 * Both languages return the same label, so the switch only keeps the layout shared with the
	 * other getters.
	 */
	static public String GetINSTALLER_INSTALL_BUTTON2()
	{
		String install_btn_str;
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	install_btn_str = "OK";
	    	break;
	    case 0:
	    default:
	    	install_btn_str = "OK";
	    
		}
		return install_btn_str;
	}
	
	/**
	 * Label for the installer button that opens the error FAQ, whose title and body come from
	 * GetFAQ_TITLE and GetFAQ_BODY.
	 */
	static public String GetINSTALLER_FAQ_BUTTON()
	{
		String faq_btn_str;
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	faq_btn_str = "FAQ読込み";
	    	break;
	    case 0:
	    default:
	    	faq_btn_str = "Read Error FAQ";
	    
		}
		return faq_btn_str;
	}
	
	static public String GetINSTALLER_QUIT_BUTTON()
	{
		String t;
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	t = "終了";
	    	break;
	    case 0:
	    default:
	    	t = "Quit";
	    
		}
		return t;
	}

	static public String GetINSTALLER_TITLE()
	{
		String t;
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	t = "ExZeus2 インストール";
	    	break;
	    case 0:
	    default:
	    	t = "ExZeus2 Installation";
	    
		}
		return t;
	}
	
	
	/**
	 * Second installer body, about contacting the server; only the Japanese text splits into two
	 * lines with a newline, while the English text is a single line.
	 */
	static public String GetINSTALLER_BODY2()
	{
		String eolstr = "\n";
		String t;
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	t = "インストールを完了するには当サーバーに接続する必要があります。" +eolstr +"パケット定額サービスにご加入されていない場合はWi-Fi環境でのご利用を強くお勧めします。";
	    	break;
	    case 0:
	    default:
	    	t = "We need to contact our server to finalize the install. We advise you to do this over a WIFI connection if you are on a metered data plan.";
	    
		}
		return t;
	}
	
	/**
	 * First installer body, warning about the size of the download; the English text ends with a
	 * question meant to sit above the install, FAQ and quit buttons.
	 */
	static public String GetINSTALLER_BODY1()
	{
		String eolstr = "\n";
		String t;
		int l = GetLanguage();
		switch (l) {		   
	    case 1:
	    	t = "＊重要なお知らせ＊" +eolstr
	    	+"ゲームデータ（130MB）またはアップデートのダウンロードを開始します。" +eolstr
	    	+"ダウンロードにはWi-Fi環境でのご利用を強くお勧めします。" +eolstr +"パケット定額サービスにご加入されていない場合はご注意ください。";
	    	break;
	    case 0:
	    default:
	    	// The English branch is last and has no break, so it falls out of the switch straight
	    	// to the return.
	    	t = "*** IMPORTANT ***" +eolstr +eolstr
	    	+ "You are about to download 130MB (or less if only an update) of game data! We strongly advise you to do this over a WIFI connection if you are on a metered data plan." +eolstr +eolstr
	    	+ "What do you want to do now ?";
		}
		return t;
	}
	
	/**
	 * The English title names it an error FAQ, matching the button text from
	 * GetINSTALLER_FAQ_BUTTON.
	 */
	static public String GetFAQ_TITLE()
	{
		String t;
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	t = "FAQ";
	    	break;
	    case 0:
	    default:
	    	t = "Error FAQ";	    
		}
		return t;
	}
	
	/**
	 * Builds the troubleshooting FAQ; the doubled backslashes in the literals are Java escapes, so
	 * each pair shows as one backslash in the folder path the user reads.
	 */
	static public String GetFAQ_BODY()
	{
		String eolstr = "\n";
		String faqbody="";
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	faqbody = "この度は、ExZeus2をご購入頂き、誠にありがとうございます。"
	    	+eolstr+"インストールが上手くいかない理由として、下記のケースが考えられます。お手数ですが、再度ご確認下さい。"
	    	+eolstr+"1)　SDカードに書込みができない状態 もしくは空き容量が充分でありません。"
	    	+eolstr+"SDカードに書き込みをするためには、少なくとも130MBの空きが必要です。"
	    	+eolstr+"2)　「ExZeus2」が最新バージョンであるかどうかご確認下さい。"
	    	+eolstr+"3)　130MBのエクストラ データーがダウンロードできない場合 ： 8080ポートを使用している弊社サーバーは、3G環境下では、携帯の種類によって 時々キャリアブロックがかかることがある為"
	    	+eolstr+"Wi-Fiの接続が必要となります。"
	    	+eolstr+"4)　ダウンロード中に何か問題が発生した場合は、一度電源を切り再度立ち上げ直した後、もう一度ダウンロードにトライください。"
	    	+eolstr+"また、Wi-Fi接続の上でも上手くいかない場合は、SDカードを使用し、 フォルダー：\\nimbusforge\\exzeus2を全部削除して下さい。"
	    	+eolstr+"その後PCからSDカードを取り外し、ゲームをリスタートしてみて下さい。"
	    	+eolstr+""
	    	+eolstr+"それでも解決しない場合は、お手数ですが、infoj@nimbusforge.exampleまでご連絡願います。";
	    	// This break keeps the Japanese body from being overwritten by the English default
	    	// branch that follows.
	    	break;	
	    case 0:
	    default:
	    	// The English entries are separated by empty lines, and the text ends with two
	    	// trailing newlines produced by the empty literals.
	    	faqbody = "Thank you for your interest on ExZeus2, please see below the most"+eolstr
	    	+"common reasons for installation failure :"+eolstr+eolstr
	    	+"1) You need a writable SDCARD with at least 200MB free."+eolstr
	    	+eolstr+"3) Please be sure to have the latest version of the Game (Update if necessary)."+eolstr
	    	+eolstr+"4) If you have successfully installed the game from the Android market but"+eolstr
	    	+"have trouble to download the extra 200MB data, please be aware that you NEED ABSOLUTELY a WIFI connection as listed in the game description since some phonecarrier block our server port 8080 under 3G."+eolstr
	    	+eolstr+"5) If you have trouble with the download of the extra data, you can try also to POWER-OFF then POWER-ON your phone to clear the Internet Cache and continue the installation."+eolstr
	    	+eolstr+"If you still have an issue, you can try to mount your sdcard, delete the whole content of sdcard:\\nimbusforge\\exzeus2"+eolstr
	    	+"folder, unmount the sdcard from your pc and restart the game for a fresh reinstall from scratch."
	    	+eolstr+"6) Be sure to not have the game APK moved to sdcard by a 3rd party application or the game may not work correctly. The game APK must stay in the internal device memory."
	    	+eolstr+"7) A few users reported that the application \"ASTRO FILE MANAGER\" was disabling the download of our data (for unknown reason at this time) so if you have this application installed, you may want to remove it temporary and check if you can proceed to the download."
	    	+eolstr+eolstr+"If you still have a trouble, please contact our support at info@nimbusforge.example"
	    	+eolstr+""
	    	+eolstr+"";
		}
		return faqbody;
	}
	
	/**
	 * Same label in both languages; only the shared switch layout is kept.
	 */
	static public String GetFAQ_BUTTON_OK()
	{
		String t;
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	t = "OK";
	    	break;
	    case 0:
	    default:
	    	t = "OK";
	    
		}
		return t;
	}
	
	static public String GetFAQ_QUIT_BUTTON()
	{
		String t;
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	t = "終了";
	    	break;
	    case 0:
	    default:
	    	t = "Quit";
	    
		}
		return t;
	}
	
	/**
	 * Title for the unsupported-hardware dialog; the Japanese title is the same literal as the one
	 * in GetGOOGLE_TITLE, but the two are separate literals, so editing one leaves the other
	 * unchanged.
	 */
	static public String GetBADHARD_TITLE()
	{
		String t;
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	t = "起動できません";
	    	break;
	    case 0:
	    default:
	    	t = "HARDWARE NOT SUPPORTED";
	    
		}
		return t;
	}
	
	/**
	 * The Japanese apology is split into five short lines with newlines, while the English text
	 * uses one newline before its closing sentence.
	 */
	static public String GetBADHARD_BODY()
	{
		String eolstr = "\n";
		String body="";
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	body = "申し訳ございません"
	    	+eolstr+"ExZeus2はこのハードウェアでは"
	    	+eolstr+"起動できません"
	    	+eolstr+"ご迷惑をおかけしておりますこと"
	    	+eolstr+"お詫び申し上げます";
	    	break;	
	    case 0:
	    default:
	    body = "We are very sorry but this hardware is not supported at this time. We may support it in the near future."
	    	+eolstr+"Thank you for your understanding."; 
	    	break;	
		}
		
		return body;
	}
	
	
	/**
	 * Title for the dialog shown when data cannot be written to the SD card; GetSDCARD_BODY gives
	 * its message.
	 */
	static public String GetSDCARD_TITLE()
	{
		String t;
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	t = "データの書込みができません";
	    	break;
	    case 0:
	    default:
	    	t = "CANNOT WRITE DATA";
	    
		}
		return t;
	}
	
	static public String GetSDCARD_BODY()
	{
		String eolstr = "\n";
		String body="";
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	body = "SDカードに書込みができない状態"
	    	+eolstr+"もしくは空き容量が充分でありません"
	    	+eolstr+"SDカードに書き込みをするためには"
	    	+eolstr+"少なくとも130MBの空きが必要です";
	    	break;	
	    case 0:
	    default:
	    body = "The game cannot write data to your SDCARD. Please be sure to have a writable SDCARD with at least 200MB space free."; 
	    	break;	
		}
		
		return body;
	}
	
	/**
	 * Title and body for the forced-update dialog; GetUPDATE_BODY gives the matching text.
	 */
	static public String GetUPDATE_TITLE()
	{
		String str;
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	str = "アップデートが必要です";
	    	break;
	    case 0:
	    default:
	    str = "UPDATE REQUIRED";
	    
		}
		return str;
	}
	
	/**
	 * The case 0 and default labels are indented further than in other getters, but the control
	 * flow is the same: any non-Japanese code takes the English text.
	 */
	static public String GetUPDATE_BODY()
	{
		String body="";
		int l = GetLanguage();
		switch (l) {		   
	    case 1:
	    	body = "このアプリケーションはアップデートが必要です";
	    	break;	
		    case 0:
		    default:
		    body = "You need to update this game to the latest version in order to proceed to the installation.";
		    	break;		
		}
		
		return body;
	}
	
	/**
	 * Title for the server connection failure dialog.
	 */
	static public String GetCONNECTION_TITLE()
	{
		String str;
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	str = "サーバに接続できません";
	    	break;
	    case 0:
	    default:
	    str = "CANNOT CONNECT TO SERVERS";
	    
		}
		return str;
	}
	
	/**
	 * The Japanese body joins two literals with no separator, so it shows as one line.
	 */
	static public String GetCONNECTION_BODY()
	{
		String body="";
		int l = GetLanguage();
		switch (l) {		   
	    case 1:
	    	body = "サーバに接続できません"
	    	+"インターネットに接続してるかどうかご確認ください";
	    	break;	
		    case 0:
		    default:
		    body = "Please be sure to have Internet Connectivity and to check that you are under WIFI. It is also possible that our servers are under heavy load at this time so please try again later.";
		    	break;		
		}
		
		return body;
	}
	
	
	/**
	 * Title for the missing-package dialog; its Japanese branch repeats the literal from
	 * GetCONNECTION_TITLE, and GetPACKAGE_BODY likewise repeats GetCONNECTION_BODY in both
	 * languages.
	 */
	static public String GetPACKAGE_TITLE()
	{
		String str;
		int l = GetLanguage();
		switch (l) {		    
	    case 1:
	    	str = "サーバに接続できません";
	    	break;
	    case 0:
	    default:
	    str = "PACKAGE NOT FOUND";
	    
		}
		return str;
	}

	static public String GetPACKAGE_BODY()
	{
		String body="";
		int l = GetLanguage();
		switch (l) {		   
	    case 1:
	    	body = "サーバに接続できません"
	    	+"インターネットに接続してるかどうかご確認ください";
	    	break;	
		    case 0:
		    default:
		    body = "Please be sure to have Internet Connectivity and to check that you are under WIFI. It is also possible that our servers are under heavy load at this time so please try again later.";
		    	break;		
		}
		
		return body;
	}
	
	/**
	 * Only case 1 and default are listed; code 0 has no label of its own but reaches default, so
	 * every language gets the same description.
	 */
	static public String GetAPP_DESC()
	{
		String str = "";
		int l = GetLanguage();
		switch (l) {	
		case 1:
		default:
			str = "\"ExZeus2\" The sequel to ExZeus";
			break;	
		}
		
		return str;
	}
	
	
	/**
	 * Publisher name, identical for every language through the shared case 1 and default branch.
	 */
	static public String GetGAME_PUBLISHER_NAME()
	{
		String str = "";
		int l = GetLanguage();
		switch (l) {	
		case 1:
		default:
			str = "Nimbus Forge";
			break;	
		}
		return str;
		
	}
	
	/**
	 * Rating text, the same for every language.
	 */
	static public String GetPARENTAL_RATING()
	{
		String str = "";
		int l = GetLanguage();
		switch (l) {	
		case 1:
		default:
			str = "ALL";
			break;	
		}
		return str;
		
	}
	
	/**
	 * Title for the in-app purchase dialog; the getters that follow give its messages and button
	 * labels.
	 */
	static public String GetIAP_DIALOG_TITLE()
	{
		String str = "";
		int l = GetLanguage();
		switch (l) {	
		case 1:
			str = "『インスタントコンティニュー トークン』購入";
			break;	
		case 0:
		default:
			str = "IC Token Purchase";
			break;	
		}
		return str;
		
	}
	
	/**
	 * Question shown when the billing service cannot be reached; it pairs with the buttons from
	 * GetIAP_RETRY_TEXT and GetIAP_CANCEL_TEXT.
	 */
	static public String GetIAP_SERVICE_CANT_CONNECT()
	{
		String str = "";
		int l = GetLanguage();
		switch (l) {	
		case 1:
			str = "Google Playに接続できません。やり直しますか？";
			break;	
		case 0:
		default:
			str = "Can not connect to Google Play. Do you want to retry?";
			break;	
		}
		return str;
		
	}
	
	static public String GetIAP_RETRY_TEXT()
	{
		String str = "";
		int l = GetLanguage();
		switch (l) {	
		case 1:
			str = "やり直す";
			break;	
		case 0:
		default:
			str = "Retry";
			break;	
		}
		return str;
		
	}
	
	static public String GetIAP_CANCEL_TEXT()
	{
		String str = "";
		int l = GetLanguage();
		switch (l) {	
		case 1:
			str = "キャンセル";
			break;	
		case 0:
		default:
			str = "Cancel";
			break;	
		}
		return str;
	}
	
	/**
	 * Shown when the device lacks In App Billing version 3; only the Japanese text also asks to
	 * update the Google Play app.
	 */
	static public String GetIAP_NOT_SUPPORTED()
	{
		String str = "";
		int l = GetLanguage();
		switch (l) {	
		case 1:
			str = "このデバイスは Google Play In App Billing Version3 をサポートしていません。 デバイスおよびGoogle Playのアプリケーションをアップデートしてください。";
			break;	
		case 0:
		default:
			str = "Device does not support Google Play In App Billing V3. Please update your device.";
			break;	
		}
		return str;
	}

	static public String GetIAP_WANT_TO_PURCHASE()
	{
		String str = "";
		int l = GetLanguage();
		switch (l) {	
		case 1:
			str = "『インスタントコンティニュー トークン』を購入";
			break;	
		case 0:
		default:
			str = "Purchase IC Tokens";
			break;	
		}
		return str;
	}
	
	/**
	 * The two languages differ in content: the Japanese text asks the user to try again later,
	 * while the English text only states that existing purchases could not be queried.
	 */
	static public String GetIAP_CANT_QUERY_PREV_PURCHASES()
	{
		String str = "";
		int l = GetLanguage();
		switch (l) {	
		case 1:
			str = "現在Google Playにアクセスできません。少し時間をおいて再度お試しください。";
			break;	
		case 0:
		default:
			str = "Unable to query for existing purchases";
			break;	
		}
		return str;
	}

	/**
	 * Prompt for activating tokens bought earlier; the user confirms with the label from GetIAP_OK
	 * or GetIAP_HAI.
	 */
	static public String GetIAP_PREV_PURCHASES_EXIST()
	{
		String str = "";
		int l = GetLanguage();
		switch (l) {	
		case 1:
			str = "すでにいくつかのトークンをご購入されてます。有効にするためOKボタンを押してください。";
			break;	
		case 0:
		default:
			str = "You already have some IC Tokens purchased. Press OK to activate them";
			break;	
		}
		return str;
	}
	/**
	 * Returns the same label for every language, unlike GetIAP_HAI, which gives a Japanese word
	 * when language code 1 is cached.
	 */
	static public String GetIAP_OK()
	{
		String str = "";
		int l = GetLanguage();
		switch (l) {	
		case 1:
		default:
			str = "OK";
			break;	
		}
		return str;
	}
	/**
	 * Confirmation label that differs by language; the English fallback is the same as GetIAP_OK.
	 */
	static public String GetIAP_HAI()
	{
		String str = "";
		int l = GetLanguage();
		switch (l) {	
		case 1:
			str = "はい";
			break;
		case 0:
		default:
			str = "OK";
			break;	
		}
		return str;
	}
	
	/**
	 * Confirmation question asked before a purchase continues.
	 */
	static public String GetIAP_PURCHASE()
	{
		String str = "";
		int l = GetLanguage();
		switch (l) {	
		case 1:
			str = "購入を続けますか？";
			break;
		case 0:
		default:
			str = "Do you want to continue with your purchase?";
			break;	
		}
		return str;
	}

	/**
	 * Retry prompt for a failure during the purchase step itself.
	 */
	static public String GetIAP_ERROR_DURING_PURCHASE()
	{
		String str = "";
		int l = GetLanguage();
		switch (l) {	
		case 1:
			str = "ご購入中にエラーが発生しました。やり直しますか？";
			break;
		case 0:
		default:
			str = "An error occurred during purchase. Do you want to retry?";
			break;	
		}
		return str;
	}

	/**
	 * Retry prompt for a failure after payment, during the consume step.
	 */
	static public String GetIAP_ERROR_DURING_CONSUME()
	{
		String str = "";
		int l = GetLanguage();
		switch (l) {	
		case 1:
			str = "ご購入後にエラーが発生しました。やり直しますか？";
			break;
		case 0:
		default:
			str = "An error occurred during purchase consumption. Do you want to retry?";
			break;	
		}
		return str;
	}


}

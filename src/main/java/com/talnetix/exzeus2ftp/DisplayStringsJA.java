/*
 * Holds the Japanese user-facing text as string constants: dialog titles, bodies and button labels
 * for the FAQ, storage, connection, licence, in-app purchase, update, hardware and installer
 * screens. Each field is a compile-time constant, so javac copies its value into every class that
 * reads it, and those classes must be recompiled after any change here.
 */
package com.talnetix.exzeus2ftp;

public class DisplayStringsJA {
    public final static String FAQ_TITLE =			"FAQ";
    /**
     * The storage figure of 130MB also appears in SDCARD_BODY and INSTALLER_BODY1, so a change to
     * the required space means editing all three strings. The "\n" escapes set the line breaks,
     * and the last paragraph is separated by an empty line.
     */
    public final static String FAQ_BODY =			"この度は、ExZeus2をご購入頂き、誠にありがとうございます。\n" +
            "インストールが上手くいかない理由として、下記のケースが考えられます。お手数ですが、再度ご確認下さい。\n" +
            "1)　SDカードに書込みができない状態 もしくは空き容量が充分でありません。\n" +
            "SDカードに書き込みをするためには、少なくとも130MBの空きが必要です。\n" +
            "2)　「ExZeus2」が最新バージョンであるかどうかご確認下さい。\n" +
            "3)　130MBのエクストラ データーがダウンロードできない場合 ： " +
            "8080ポートを使用している弊社サーバーは、3G環境下では、携帯の種類によって 時々キャリアブロックがかかることがある為\n" +
            "Wi-Fiの接続が必要となります。\n" +
            "4)　ダウンロード中に何か問題が発生した場合は、一度電源を切り再度立ち上げ直した後、もう一度ダウンロードにトライください。\n" +
            "また、Wi-Fi接続の上でも上手くいかない場合は、SDカードを使用し、 フォルダー：\\hyperdevbox\\exzeus2を全部削除して下さい。\n" +
            "その後PCからSDカードを取り外し、ゲームをリスタートしてみて下さい。\n" +
            "\n" +
            "それでも解決しない場合は、お手数ですが、support@contact.exampleまでご連絡願います。";
    /**
     * The text "OK" is repeated as a separate constant in IAP_OK and INSTALLER_INSTALL_BUTTON2,
     * and "終了" in GOOGLE_QUIT_BUTTON and INSTALLER_QUIT_BUTTON; editing one copy leaves the others
     * unchanged.
     */
    public final static String FAQ_BUTTON_OK =		"OK";
    public final static String FAQ_QUIT_BUTTON =	"終了";

    public final static String SDCARD_TITLE =		"データの書込みができません";
    /**
     * The three "\n" escapes split this message into four display lines.
     */
    public final static String SDCARD_BODY =		"SDカードに書込みができない状態\nもしくは空き容量が充分でありません\nSDカードに書き込みをするためには\n少なくとも130MBの空きが必要です";

    /**
     * Holds the same text as PACKAGE_TITLE but as a separate constant.
     */
    public final static String CONNECTION_TITLE =	"サーバに接続できません";
    /**
     * Joining the two literals gives exactly the same single-line text as PACKAGE_BODY, because no
     * separator is placed between them.
     */
    public final static String CONNECTION_BODY =	"サーバに接続できません"
            + "インターネットに接続してるかどうかご確認ください";

    public final static String EULA_TITLE	= 		"エンド・ユーザ使用許諾契約書";
    public final static String EULA_ACCEPT	=		"承諾";
    public final static String EULA_REFUSE	=		"拒否";
    /**
     * The whole concatenation is a constant expression, so it is folded into a single string at
     * compile time. Articles are separated by blank lines made from "\n\n", and the text ends with
     * one trailing newline.
     */
    public final static String EULA =
            "【重要】ExZeus2のインストールを続行するには、この使用許諾契約書を注意深くお読みください。\n" +
                    "\n" +
                    "本使用許諾契約（以下「本契約」）は、有限会社ハイパーデブボックスジャパン（以下「TalneTix」）とExZeus2（以下「本ソフトウェア」）をご利用するお客様との契約です。\n" +
                    "お客様が本ソフトウェアをインストールまたはご使用することにより、本契約内容をご確認された上で、本契約の各条件を承諾し、これらに同意したものとみなされます。\n" +
                    "お客様が本契約の各条件に同意しない場合、本ソフトウェアをインストールまたはご使用をしないでください。\n" +
                    "\n" +
                    "第１条.　ライセンス\n" +
                    "１．本ソフトウェアは、お客様に使用許諾を与えるものにすぎず、お客様に売却されるものではありません。\n" +
                    "２．HyperDevboxは、オリジナル若しくはコピーの形態又は媒体に拘わらず、本ソフトウェアを記録する媒体、およびその後に作成された全ての本ソフトウェアのコピーについて著作権を含む一切の知的財産権および所有権を保持します。\n" +
                    "３．HyperDevboxは、お客様に対し本ソフトウェアに対するいかなる権利も譲渡しません。\n" +
                    "\n" +
                    "第２条.　禁止事項\n" +
                    "１．お客様は第三者に対し、いかなる理由であろうともHyperDevboxの文書による事前の承諾なくして、本製品の全部又は一部の譲渡・販売・転貸しあるいはその二次的著作物を創作・譲渡・販売・転貸することはできません。" +
                    "２．お客様は、本ソフトウェア（コピープロテクションを含む）の全部又は一部の改変 、リバースエンジニアリング、逆コンパイル、逆アセンブルなどを行うことはできません。\n" +
                    "３．お客様は本ソフトウェア製品に表示またはその動作時に表示される著作権表示、商標登録等を除去したり、視認困難にすることはできません。\n" +
                    "４．お客様は、本ソフトウェア製品に含まれるマニュアルを、HyperDevboxの事前承認なく紙媒体、電子媒体の区別なくコピーする事はできません。\n" +
                    "５．公序良俗に反する、または犯罪に結びつく又はこれを教唆、ほう助する行為は禁止です。 \n" +
                    "６．お客様は、万一、本条項のいずれかの規定に違反してHyperDevboxに損害を生ぜしめた場合には、お客様は賠償の責に任ずるものとします。\n" +
                    "\n" +
                    "第３条. ライセンスの終了\n" +
                    "本契約はHyperDevboxまたはお客様より解約されるまで有効とします。本契約に基づきお客様の権利は、お客様が本契約の契約条件（前項の禁止事項を含みますが、この限りではありません。）のいずれかを遵守されない場合には、HyperDevboxからの何らの通知なしに直ちにかつ自動的に解約されるものとします。解約により直ちに、お客様は、本ソフトウェアのご使用を中止し、その所持または支配下にある本ソフトウェアのすべてのコピーを廃棄しなければなりません。\n" +
                    "\n" +
                    "第４条.　Androidマーケットフィルタ\n" +
                    "お客様がカスタムROM等にOSを入れ替えてご使用される場合、HyperDevboxは、本ソフトウェアに関する今後のアップデートへのアクセス及びGoogle Androidマーケットからのダウンロードについての保証は致しかねます。\n" +
                    "\n" +
                    "第５条.　Androidマーケットの払い戻しに関するポリシー \n" +
                    "Android マーケットでは、アプリケーションをダウンロードした時点から15分以内であれば返品して全額払い戻しを受けることができます。\n" +
                    "但し、インターネット接続状況、インターネットサービスプロバイダの環境によりダウンロードの速度が異なるため、ゲームの追加データのダウンロード時間は１５分以上かかる場合があります。\n" +
                    "Google Androidマーケットでの払い戻しが不可能になる場合があることをご承知の上、本契約に同意してください。\n" +
                    "\n" +
                    "第６条. 責任の制限\n" +
                    "本ソフトウェアは、現状のままで提供されるものであり、本利用規約その他サービス提供元が本サービスに関して定める規定等において明示的に定めるほかは、完全性、確実性、有用性、特定の目的への適合性、その他について保証するものではありません。\n" +
                    "法律上許容される限りにおいて、いかなる場合も、HyperDevboxがお客様に対し、本ソフトウェアから生じ、またはこれと関連のある行為による身体の負傷、財産の損害、逸失利益、代替の商品またはサービスの費用、データの喪失、信用の喪失、業務の停止、利用機器の故障または不具合、その他のいかなる直接的または間接的な、特別の、偶発的、結果的、懲罰的な損害について責任を負うことはありません。これは、その損害が不法行為（過失を含む）か契約によるものか、厳格責任かどうか、HyperDevboxがそのような損害の可能性を知らされていたかどうかにかかわりません。\n";

    /**
     * The labels and messages below serve the purchase flow. The error messages are worded as
     * yes/no retry questions.
     */
    public final static String IAP_RETRY_TEXT		= "やり直す";
    public final static String IAP_CANCEL_TEXT		= "キャンセル";
    public final static String IAP_HAI				= "はい";
    public final static String IAP_WANT_TO_PURCHASE	= "『インスタントコンティニュー トークン』を購入";
    public final static String IAP_DIALOG_TITLE		= "『インスタントコンティニュー トークン』購入";
    public final static String IAP_OK				= "OK";
    /**
     * Unlike most bodies here, this message and the other purchase messages contain no "\n", so
     * any line wrapping comes from the displaying view.
     */
    public final static String IAP_NOT_SUPPORTED	= "このデバイスは Google Play In App Billing Version3 をサポートしていません。 デバイスおよびGoogle Playのアプリケーションをアップデートしてください。";
    public final static String IAP_PREV_PURCHASES_EXIST	= "すでにいくつかのトークンをご購入されてます。有効にするためOKボタンを押してください。";
    public final static String IAP_CANT_QUERY_PREV_PURCHASES	= "現在Google Playにアクセスできません。少し時間をおいて再度お試しください。";
    public final static String IAP_ERROR_DURING_CONSUME = "ご購入後にエラーが発生しました。やり直しますか？";
    public final static String IAP_ERROR_DURING_PURCHASE = "ご購入中にエラーが発生しました。やり直しますか？";
    public final static String IAP_SERVICE_CANT_CONNECT = "Google Playに接続できません。やり直しますか？";
    public final static String IAP_PURCHASE = "購入を続けますか？";

    /**
     * Update and launch-failure texts follow. GOOGLE_BODY and GOOGLE_BODY2 are two alternative
     * bodies that share the same title and the three buttons.
     */
    public final static String UPDATE_TITLE			= "アップデートが必要です";
    public final static String UPDATE_BODY			= "このアプリケーションはアップデートが必要です";
    public final static String GOOGLE_TITLE			= "起動できません";
    public final static String GOOGLE_QUIT_BUTTON	= "終了";
    public final static String GOOGLE_BUY_BUTTON	= "Google Playへ";
    public final static String GOOGLE_RETRY_BUTTON	= "リトライ";
    public final static String GOOGLE_BODY			= "申し訳ございませんが、ゲームを起動させることができません。インターネットの接続およびMarketからの最新バージョンであるかをご確認下さい。";
    public final static String GOOGLE_BODY2			= "Googleのサーバーからのexpansion fileデータ取得に失敗しました。後で再試行してください。";

    /**
     * Holds the same values as CONNECTION_TITLE and CONNECTION_BODY, kept as separate constants.
     */
    public final static String PACKAGE_TITLE		= "サーバに接続できません";
    public final static String PACKAGE_BODY			= "サーバに接続できませんインターネットに接続してるかどうかご確認ください";

    public final static String BADHARD_TITLE		= "起動できません";
    /**
     * Five "\n"-separated display lines. The title constant above holds the same text as
     * GOOGLE_TITLE.
     */
    public final static String BADHARD_BODY			= 	"申し訳ございません\n" +
            "ExZeus2はこのハードウェアでは\n" +
            "起動できません\n" +
            "ご迷惑をおかけしておりますこと\n" +
            "お詫び申し上げます";

    /**
     * The name, description, rating and publisher are not translated, unlike the rest of this
     * class.
     */
    public final static String APP_NAME				= "ExZeus2";
    public final static String APP_DESC				= "\"ExZeus2\" The sequel to ExZeus";

    public final static String PARENTAL_RATING		= "ALL";
    public final static String GAME_PUBLISHER_NAME	= "TalneTix";

    public final static String INSTALLER_TITLE		= "ExZeus2 インストール";
    /**
     * The "\n" escapes give four display lines. The first line is a bracketed notice header, and
     * the 130MB figure must match the other size messages.
     */
    public final static String INSTALLER_BODY1 =	"＊重要なお知らせ＊\n" +
            "ゲームデータ（130MB）またはアップデートのダウンロードを開始します。\n" +
            "ダウンロードにはWi-Fi環境でのご利用を強くお勧めします。\n" +
            "パケット定額サービスにご加入されていない場合はご注意ください。";

    /**
     * This second installer body has no size figure and pairs with INSTALLER_INSTALL_BUTTON2.
     */
    public final static String INSTALLER_BODY2 = 	"インストールを完了するには当サーバーに接続する必要があります。\n" +
            "パケット定額サービスにご加入されていない場合はWi-Fi環境でのご利用を強くお勧めします。";

    public final static String INSTALLER_FAQ_BUTTON	= "FAQ読込み";
    /**
     * Written in half-width katakana, unlike the full-width text elsewhere; keep that form when
     * editing so the label's width stays the same.
     */
    public final static String INSTALLER_INSTALL_BUTTON1	= "ｹﾞｰﾑﾃﾞｰﾀをｲﾝｽﾄｰﾙ";
    public final static String INSTALLER_INSTALL_BUTTON2	= "OK";
    public final static String INSTALLER_QUIT_BUTTON	= "終了";

}

/*
 * Gathers the app's fixed strings in one place: a test flag, base addresses, server endpoint URLs
 * and storage key names. Each endpoint is HOST followed by one of four module paths (/yymember,
 * /yycommon, /yyorders, /yyshop) and an action name, so every request goes under the single prefix
 * held in HOST. Every field is a static final boolean or String built only from literals and other
 * such fields, which makes each a compile-time constant that javac copies into the classes reading
 * it. Editing a value here therefore reaches callers only once they are recompiled. Keys in the
 * storage section are bare names with no host prefix.
 */
package com.elvatra.mobilepay;

/**
 * Declared final so it cannot be subclassed, and all of its members are static fields read by
 * name. Several constants resolve to the same URL under different names (for example
 * REQUEST_MODIFY and MEMBER_GET_CERTIFICATION_MESSAGE, or COMMIT_MODIFY_COMPANY and
 * MEMBER_ENTER_PRISE_BUSINESS). Each is written as its own literal, so changing one path leaves
 * its twins unchanged. Some paths also differ only in letter case, such as MSG and
 * SEND_MODIFY_PAY_PAW.
 */
public final class ConstHost {

	/**
	 * As a compile-time constant, any branch guarded by this flag in another class is settled when
	 * that class compiles, so flipping it means rebuilding those readers. It does not feed into
	 * IMAGE, SERVICE or HOST, which stay the same literals whatever its value.
	 */
	public static final boolean TEST = false; // 定义测试版本

	/** 二维码前缀 也是体验URL前缀 */
	public static final String IMAGE = "http://app.mobilepay.example/";

	/** 服务URL */
	public static final String SERVICE = "http://app.mobilepay.example";
	/** 网络接口URL */
	public static final String HOST = "http://app.mobilepay.example/index.php/app";

	/** 获取验证码 */
	public static final String MSG = HOST + "/yycommon/sendphonecode";
	/** 手机号码注册 */
	public static final String MEMBER_MEMBER_REGISTER = HOST + "/yymember/memberregister";

	/** 忘记密码 */
	public static final String RETRIEVE_PASSWORD = HOST + "/yymember/updatepassword";
	/** 修改密码 */
	public static final String PAY_PASSWORD_UPDATE = HOST + "/yymember/updatePassWord";

	/** 登录 */
	public static final String MEMBER_MEMBER_LOGIN = HOST + "/yymember/memberlogin";

	/** 出售现金券申请 */
	public static final String KEY_FORM = HOST + "/yymember/closedsourcepin";
	/** 古券明细查询 */
	public static final String KU_GU_DETAILS = HOST + "/yymember/getMoneyRecordList";
	/** 验证详情 */
	public static final String VALIDATE_DETAILS = HOST + "/yymember/getvalidationdetail";
	/** 查询资金流向 */
	public static final String MEMBER_GET_CAPITAL_SUBSIDIARY = HOST + "/yymember/getcapitalsubsidiary";
	// 人脸识别
	public static final String FACE_RECONGITION = HOST + "/yymember/facerecognition";
	// 芝麻认证结果
	public static final String GET_ZHIMA_RESULT = HOST + "/yymember/getzhimaresult";
	// 手机认证
	public static final String VERIFICATION_MSG = HOST + "/yymember/validationmobile";
	// 密钥管理
	public static final String KEY_MANAGER = HOST + "/yymember/secretkeymanage";
	// 开通无限密钥
	public static final String APPLY_UNLIMITED_PAY = HOST + "/yymember/infinitepay";

	// 认证信息表单提交
	public static final String COMMIT_MODIFY_PRIVATE = HOST + "/yymember/submitmembermessage";
	// 企业认证资料提交
	public static final String COMMIT_MODIFY_COMPANY = HOST + "/yymember/enterprisebusiness";
	// 分享佣金
	public static final String REQUEST_SERVER_CENTER = HOST + "/yymember/sharedcommission";
	// 获取修改金额信息
	public static final String MODIFY_PAY_INFO = HOST + "/yycommon/getupdatepaymoney";

	// 修改金额
	public static final String MODIFY_PAY = HOST + "/yymember/updatemessagepay";
	// 转账
	public static final String TRANSFER_ACCOUNT = HOST + "/yymember/membertransfer";

	// 获取个人信息
	public static final String GET_USER_INFORMATION = HOST + "/yymember/getmemberinfo";

	// 地区列表
	public static final String AREA_ID = HOST + "/yycommon/getarealist";

	// 商户认证信息
	public static final String GET_VERIFY_INFO = HOST + "/yymember/MerchantsCertification";
	// 获取认证信息
	public static final String MEMBER_GET_CERTIFICATION_MESSAGE = HOST + "/yymember/getcertificationmessage";
	// 获取认证信息（修改用）
	public static final String REQUEST_MODIFY = HOST + "/yymember/getcertificationmessage";
	// 获取认证信息分享商配置
	public static final String MEMBER_GET_AREA_MERCHANTS_CONFIG = HOST + "/yymember/getareamerchantsconfig";

	// 获取身份证授权前缀
	public static final String MEMBER_GET_ID_CHANNEL = HOST + "/yymember/getidchannel";
	// 实名认证
	public static final String MEMBER_VALIDATION_TRUE_NAME = HOST + "/yymember/validationtruename";
	// 发送验证码
	public static final String MEMBER_VALIDATION_ACTION = HOST + "/yymember/validationaction";
	// 绑定验证
	public static final String MEMBER_VALIDATION_CONFIRM = HOST + "/yymember/validationconfirm";
	// 商户升级
	public static final String MEMBER_GET_MERCHANTS_UPGRADE = HOST + "/yymember/getmerchantsupgrade";

	// 验证银行卡
	public static final String MEMBER_VERIFY_BANK_CARD = HOST + "/yymember/verifybankcard";
	// 验证认证金额
	public static final String MEMBER_VLID_CERTIFICATION_MONEY = HOST + "/yymember/vlidcertificationmoney";

	// 商家提交升级费
	public static final String MEMBER_SUBMIT_UPGRADE_MERCHANTS_PAY = HOST + "/yymember/submitupgrademerchantspay";

	// 填写认证资料 个人
	public static final String MEMBER_EDIT_MERCHANTSCERTIFICATION = HOST + "/yymember/editmerchantscertification";
	// 获取商家职位信息
	public static final String MEMBER_GET_ENTER_PRISE_TYPE = HOST + "/yymember/getenterprisetype";
	// 商家升级充值 文本加密
	public static final String MEMBER_PAY_CERTIFICATION_CECRET = HOST + "/yymember/paycertificationcecret";
	// 商家升级充值
	public static final String MEMBER_PAY_CERTIFICATION_MONEY = HOST + "/yymember/paycertificationmoney";
	// 银行种类
	public static final String VERIFICATION_BANK_CARD = HOST + "/yymember/getbanktype";

	// 商家认证填写企业资料
	public static final String MEMBER_ENTER_PRISE_BUSINESS = HOST + "/yymember/enterprisebusiness";

	// 银行卡列表
	public static final String BANK_CARD = HOST + "/yymember/getwithdrawalscard";
	// 获取银行卡列表
	public static final String BANK_CARD_LIST = HOST + "/yycommon/getbanklist";
	// 添加银行卡申请
	public static final String COMMIT_ADD_BANK_APPLY = HOST + "/yymember/addmemberbankcard";
	// 设置默认银行卡
	public static final String SET_DEFAULT_CARD = HOST + "/yymember/setdefaultcard";
	// 会员升级支付
	public static final String PAY_MEMBER_UPDATE = HOST + "/yymember/paymemberupdate";

	// 余额充值
	public static final String RECHARGE = HOST + "/yymember/balanceprepaid";

	// 申请密钥
	public static final String BUY_KEY = HOST + "/yymember/memberapplykey";
	// 购买密钥
	public static final String BUY_KEY_PAY = HOST + "/yymember/paysecretapply";

	// 我的分享帐号
	public static final String SHARED_ACCOUNT = HOST + "/yyorders/getmydistributionusers";

	// 我分享的帐号
	public static final String GET_SHARED_ACCOUNT = HOST + "/yymember/getsharemember";

	// 申请提现
	public static final String DRAWING = HOST + "/yymember/submitwithdrawals";

	// 申请成为合作伙伴
	public static final String MEMBER_APPLY_PARTNERS = HOST + "/yymember/applypartners";
	// 获取合作商配置
	public static final String MEMBER_GET_PARTNERS_UPGRADE = HOST + "/yymember/getpartnersupgrade";

	// 合作伙伴申请支付
	public static final String MEMBER_PAY_PARTNERS_APPLY = HOST + "/yymember/paypartnersapply";
	// 我的业绩
	public static final String PERFORMANCE_MANAGEMENT = HOST + "/yymember/performancemanagement";
	// 合作申请详情
	public static final String COOPERATION_DETAIL = HOST + "/yymember/businessdetails";
	// 升级分润
	public static final String SHARED_UPDATE = HOST + "/yymember/getmyupgradeshare";
	// 我的合作商家
	public static final String COOPERATION_MANAGEMENT = HOST + "/yymember/businessmanagement";
	// 我的合作平台
	public static final String GIVE_PLATFORM_INFO = HOST + "/yycommon/getplatformcontract";

	// 查询分润详单情况
	public static final String SHARE_DETAILS = HOST + "/yymember/getFenrunList";

	/**
	 * Sits under the member module even though the entries after it use /yyorders. The full
	 * address is the server prefix, then index.php/app, then /yymember/delmybankcard.
	 */
	public static final String DELETE_MY_BANK_CARD = HOST + "/yymember/delmybankcard";
	/**
	 * Starts a run of order endpoints that each join HOST with /yyorders and an action name, so
	 * pointing them at another server takes only a change to HOST plus recompiling the callers.
	 */
	public static final String ORDERS_ADD_ORDERS = HOST + "/yyorders/addorder";
	/**
	 * Same /yyorders prefix as ORDERS_GET_RETURN_ORDER_INFO two lines down; the two differ only in
	 * their final action segment.
	 */
	public static final String ORDERS_GET_MY_RETURN_ORDER = HOST + "/yyorders/getmyreturnorder";
	/**
	 * The action segment is appended exactly as written, with no normalisation anywhere in this
	 * class.
	 */
	public static final String ORDERS_GET_NO_GOODS_MONEY = HOST + "/yyorders/getnogoodsmoeny";
	/**
	 * The action segment here has no "get" prefix, unlike the list endpoint above it; only the
	 * text after /yyorders/ tells the two apart.
	 */
	public static final String ORDERS_GET_RETURN_ORDER_INFO = HOST + "/yyorders/returnorderinfo";
	/**
	 * Also appended verbatim after /yyorders/, and grouped by name with ORDERS_GET_NO_GOODS_MONEY
	 * two lines up.
	 */
	public static final String ORDERS_CREAT_NO_GOODS_ORDER = HOST + "/yyorders/createnogoodsorde";
	/**
	 * Last of this order group. ORDERS_GET_MY_BENEFIT and the entries below also resolve under
	 * /yyorders.
	 */
	public static final String ORDERS_GET_MY_ORDER_LIST = HOST + "/yyorders/getmyorderlist";

	/**
	 * Resolves to HOST plus /yyorders/orderurge, sharing the module prefix with the order entries
	 * above.
	 */
	public static final String ORDERS_ORDER_URGE = HOST + "/yyorders/orderurge";
	/**
	 * Same module as ORDERS_GET_GET_USER_BENEFIT on the next line; the two differ only in the "my"
	 * versus "user" action segment.
	 */
	public static final String ORDERS_GET_MY_BENEFIT = HOST + "/yyorders/getmybenefit";
	/**
	 * The doubled GET in the name has no counterpart in the path, which is
	 * /yyorders/getuserbenefit.
	 */
	public static final String ORDERS_GET_GET_USER_BENEFIT = HOST + "/yyorders/getuserbenefit";

	/** 获取D码消费列表 **/
	public static final String ORDERS_GET_ORDER_PROFIT_LIST = HOST + "/yyorders/getorderprofitlist";

	/** 提交退货申请 **/
	public static final String ORDERS_RETURN_ORDER = HOST + "/yyorders/returnorder";

	/** 享收益 购物分享申请 **/
	public static final String ORDERS_BENEFIT_APPLY_FOR = HOST + "/yyorders/benefitapplyfor";

	/** 店铺添加商品到购物车 **/
	public static final String SHOP_ADD_GOODS_CAR = HOST + "/yyshop/addgoodscar";
	/** 修改购物车商品数量 **/
	public static final String SHOP_UPDATE_GOODS_NUM = HOST + "/yyshop/updategoodsnum";
	/** 删除购物车商品数量 **/
	public static final String SHOP_DEL_CART_GOODS_NUM = HOST + "/yyshop/delcartgoodsnum";

	/** 获取商品分类列表 **/
	public static final String GET_GOODS_TYPE_LIST = HOST + "/yyshop/getgoodsclass";
	/** 获取商品列表 **/
	public static final String GET_GOODS_LIST = HOST + "/yyshop/getgoodslist";
	/** 添加商品 **/
	public static final String ADD_GOODS = HOST + "/yyshop/addgoods";
	/** 删除商品 **/
	public static final String DELETES_GOODS = HOST + "/yyshop/delgoods";
	/** 删除商品信息 **/
	public static final String DELETE_GOODS = HOST + "/yyshop/delgoodsinfo";
	/** 商品下架 **/
	public static final String SHELVES_SHELF = HOST + "/yyshop/goodssoldout";
	/** 商品置顶 **/
	public static final String STICK_GOODS = HOST + "/yyshop/stickgoods";
	/** 获取店铺信息 **/
	public static final String GET_SHOP_INFO = HOST + "/yyshop/getshopinfo";
	/** 获取版本信息 **/
	public static final String GET_APP_VERSION = HOST + "/yycommon/getappversion";
	/** 获取语音 **/
	public static final String COMMON_GET_SOUND = HOST + "/yycommon/getsound";
	/** 获取新闻列表 **/
	public static final String COMMON_GET_NEWS_LIST = HOST + "/yycommon/getnewslist";
	/** 获取客户消息 **/
	public static final String COMMON_GET_CUSTOMER_MESSAGE = HOST + "/yycommon/getcustomermessage";

	/** 获取帐号组信息 **/
	public static final String SHOP_GET_ACCOUNT_GROUP_INFO = HOST + "/yyshop/getaccountgroupinfo";

	/** 获取购物车总数量 **/
	public static final String SHOP_GET_CAR_NUM = HOST + "/yyshop/getcarnum";
	/** 获取购物车列表 **/
	public static final String SHOP_GET_CAR_LIST = HOST + "/yyshop/getcartlist";

	/** 获取商品分类 **/
	public static final String SHOP_GET_GOODS_CLASS = HOST + "/yyshop/getgoodsclass";
	/** 获取当前账户的收藏列表 **/
	public static final String SHOP_GET_MY_COLLECTION_LIST = HOST + "/yyshop/getmycollectionlist";
	/** 收藏店铺 **/
	public static final String SHOP_COLLECT_SHOP = HOST + "/yyshop/collectshop";
	/** 搜索信息 **/
	public static final String SHOP_SEEK_INFOMATION = HOST + "/yyshop/seekinformation";

	/** 订单支付 **/
	public static final String SHOP_ORDER_PAY = HOST + "/yyorders/orderpay";
	/** 获取我的账单 **/
	public static final String SHOP_GET_MY_BILL = HOST + "/yyshop/getmybill";
	/** 获取广告列表 **/
	public static final String SHOP_GET_AD_LIST = HOST + "/yyshop/getadlist";

	/** 一码付搜索用户 **/
	public static final String SEARCH_USER = HOST + "/yyshop/seekaccountgroupinfo";
	/** 提交店铺信息 **/
	public static final String COMMIT_SHOPS_INFORMATION = HOST + "/yyshop/updateshopinfo";

	/** 一码付提交信息反馈 **/
	public static final String COMMIT_SUGGEST = HOST + "/yycommon/submitfeedback";
	/** 申请加入平台 **/
	public static final String APPLY_ADD_GC = HOST + "/yyshop/applyin";
	/** 申请审核列表 **/
	public static final String APPLY_ADD_GC_DETAIL = HOST + "/yyshop/getcheckgoodslist";
	/** 获取我的分享数据 **/
	public static final String GET_SHRARED_COMMISSION = HOST + "/yyorders/commissionwithdrawinfo";

	/** 我的分享申请提现 **/
	public static final String SHARED_SALE_DRAWING = HOST + "/yyorders/commissionwithdrawdeposit";

	/** 我的分享明细 **/
	public static final String SHARE_ROYALTY_DETAILS = HOST + "/yymember/sharedcommissiondetail";

	/** 投资分润 **/
	public static final String REQUEST_INVESTMENT_ROYALTY = HOST + "/yymember/promotioncommission";
	/** 投资分润明细 **/
	public static final String INVESTMENT_ROYALTY_DETAIL = HOST + "/yymember/promotioncommissiondetail";
	/** 提现信息修改验证信息 **/
	public static final String COMMIT_MODIFY_USER = HOST + "/yymember/editmerchantscertification";

	/** 修改验证码发送 **/
	public static final String SEND_MODIFY_PAY_PAW = HOST + "/yycommon/sendPhoneCode";

	/** 审核列表 **/
	public static final String COMPOSITE_DETAILS = HOST + "/yymember/getreviewlist";

	/** 对购物中心审核提交评论 **/
	public static final String REVIEW_ACTION = HOST + "/yymember/reviewaction";
	/** 修改密码 **/
	public static final String PAY_PASSWORD = HOST + "/yymember/updategesturespaypassword";
	/** 领取平台赠送 **/
	public static final String ACCEPT_ROYALTY_RECEIVING_DETAILS = HOST + "/yymember/receivingDetail";

	/** 校验卡号 */
	public static final String MEMBER_CHECK_CARD_NUMBER = HOST + "/yymember/checkcardNumber";

	/**
	 * 领取服务中心
	 */
	public static final String REQUEST_ACCEPT_RECEIVING_ROYALTY = HOST + "/yymember/receivingCommissions";
	/** 提现明细 */
	public static final String NORMAL_DRAWING = HOST + "/yymember/drawthedetail";

	/** 扫码 */
	public static final String MEMBER_SCAN_CODE = HOST + "/yymember/scancode";

	/** 创建收款 */
	public static final String MEMBER_CREATE_COLLECT_MONEY = HOST + "/yymember/createcollectmoney";
	/** 对方已经支付 */
	public static final String MEMBER_MEMBER_COLLECT_MONEY = HOST + "/yymember/membercollectmoney";
	// 获取会员信息
	public static final String MEMBER_GET_MEMBER_MASSAGE = HOST + "/yymember/getmembermassage";

	/** 发红包接口 **/
	public static final String COMMON_SEND_PACKET = HOST + "/yycommon/sendpacket";
	/** 获取舌灵 **/
	public static final String COMMON_GET_TANIHO = HOST + "/yycommon/gettaniho";

	/** 获取服务费费率接口 **/
	public static final String GET_SERVICE_FEERATE = HOST + "/yycommon/serviceFeeRate";

	/** 获取接受的业绩分润列表 */
	public static final String REQUEST_ACCEPT_ROYALTY = HOST + "/yymember/rCommissions";

	/** 获取接受的业绩分润详情 */
	public static final String ACCEPT_ROYALTY_DETAILS = HOST + "/yymember/rDetail";

	/** 申请销售分润 */
	public static final String COMMIT_SALE_ROYALTY = HOST + "/yyorders/applyforsellcommission";

	/** 获取销售分润列表 */
	public static final String REQUEST_SALE_ROYALTY = HOST + "/yyorders/getmysellcommission";

	/** 申请提现 */
	public static final String REQUEST_DRAWING_ROYALTY = HOST + "/yymember/drawacut";

	/** 销售分润申请列表 */
	public static final String SALE_ROYALTY_DETAILS = HOST + "/yyorders/getmyapplyforselllist";

	/** 获取会员权限 **/
	public static final String GET_PERMISSION = HOST + "/yymember/getmemberauth";
	/** 获取我的用户列表 **/
	public static final String COMMON_GET_MY_USER_LIST = HOST + "/yycommon/getmyuserlist";

	/** 设置订单备注 */
	public static final String SET_ORDER_NOTE = HOST + "/yyorders/setordernote";

	/** 分润详情 **/
	public static final String SHARE_MANAGER = HOST + "/yymember/getmyshareinfo";

	/** 获取银行卡类别 **/
	public static final String COMMON_GET_BANK_LIST = HOST + "/yycommon/getbanklist";

	//////////////////////////////////////////////////////////
	// S H A R E D P R E F E R E N C E
	//////////////////////////////////////////////////////////

	/** 账号 **/
	public static final String ACCOUNT = "setting_remember_account";
	/** 密码 **/
	public static final String PASSWORD = "setting_remember_password";
	/** 登录密码 **/
	public static final String SET_LOGIN_PASSWORD = "setting_login_password";
	/** 支付密码 **/
	public static final String SET_PAY_PASSWORD = "setting_pay_password";
	/** 收货人信息 **/
	public static final String SET_RECEIVER_INFORMATION = "setting_receiver_information";
	/** 分享商可获得收益或分润 **/
	public static final String SET_WAIT_SHARED = "setting_waiting_shared_benefit_or_profit";
	/** 手势密码 **/
	public static final String SET_GESTURE_PASSWORD = "setting_gesture_password";
	/** 手势密码次数 **/
	public static final String SET_GESTURE = "setting_gesture_password_number";
	/** 手势密码值 **/
	public static final String GESTURE_PASSWORD = "gesture_password";

	/** 一键购买配置 **/
	public static final String GET_AUTO_ONE_KEY = HOST + "/yyshop/getisonekey";

	/** 设置一键购买 **/
	public static final String SET_ONE_KEY = HOST + "/yyshop/setonekey";

	/** 一键发送充值 **/
	public static final String SEND_ONE_KEY = HOST + "/yyshop/onekey";

	/**
	 * Holds exactly the same URL as DELETE_GOODS earlier (HOST plus /yyshop/delgoodsinfo), whereas
	 * DELETES_GOODS targets /yyshop/delgoods. The two matching fields are independent literals, so
	 * a path change must be made in both to keep them pointing at one action.
	 */
	public static final String DEL_GOODS_INFO = HOST + "/yyshop/delgoodsinfo";
	/** 获取银行列表 **/
	public static final String GET_MS_BANK = HOST + "/yyshop/getmsbanklist";
	/** 获取银行城市 **/
	public static final String GET_MS_CITY = HOST + "/yyshop/getmscitylist";

	/** 注册二级商 **/
	public static final String REGISTER_MS = HOST + "/yyshop/registermsnum";

	/** 融宝支付发送短信 **/
	public static final String RONG_BAO_SEND = HOST + "/yyshop/rongbaosendsms";
	/** 融宝支付确认 **/
	public static final String RONG_BAO_AFFIRM = HOST + "/yyshop/rongbaopayaffirm";

	/** 获取商品编辑信息 **/
	public static final String GET_GOODS_DETAILS = HOST + "/yyshop/getgoodsinfo";

	/** 最新上架商品排序 **/
	public static final String SEND_GOODS_SORT_REQUEST = HOST + "/yyshop/goodsupdatesort";

	/** 添加记账用户 **/
	public static final String COMMIT_ACCOUNT_NUMBER = HOST + "/yyshop/addaccountuser";

	/** 删除记账用户 **/
	public static final String DELETE_ACCOUNT_ITEM = HOST + "/yyshop/delaccountuser";

	/** 上传头像 **/
	public static final String ADD_HEAD = HOST + "/yymember/updateheardimg";

	/** 获取推荐记账列表 **/
	public static final String GET_ACCOUNT_NUMBER = HOST + "/yyshop/addaccountbook";

	/** 复制记账 **/
	public static final String COPY_ACCOUNT = HOST + "/yyshop/cpaccount";

	/** 获取记账信息 **/
	public static final String EDIT_ACCOUNT_GOODS = HOST + "/yyshop/getaccountinfo";

	/** 获取记账列表 **/
	public static final String GET_GOODS_BOOK_LIST = HOST + "/yyshop/getgoodsbookslist";

	/** 佣金明细/提现详单 **/
	public static final String ROYALTY_DETAILS = HOST + "/yymember/getwithdrawalscommission";

	/** 我的佣金 **/
	public static final String SHARED_SALE = HOST + "/yyorders/getmycommission";
}

package com.quatatec.tour.merchant.AsyncHttp;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.AddGoodRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.AddGoodThirdRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.AddGoodsSencondRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.AddPicRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.AddSendCodeRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.AddShopIntroduceRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.AddShopRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.CancelOrderRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.CashierGetBankAuth;
import com.quatatec.tour.merchant.AsyncHttp.request.CheckBankOnlineStateResquest;
import com.quatatec.tour.merchant.AsyncHttp.request.CheckCodeDestructRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.CheckCodeHistoryRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.CheckCodeRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.DelOrderMessageRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.DelSysNoticeRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.FeedBackRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.FindPasswordRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.GetAllGoodClassRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.GetAllThemeRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.GetGoodSattrRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.GetMyCodeRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.GetPicRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.GetRechargeCodeRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.GetShopInfoRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.GetTelveriyRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.GettimetempRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.GoodAdminRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.GoodManagementRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.LoginRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.LogisticsCommitRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.MainIndexRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.MessageNumRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.MessageRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.ModifyPasswordRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.MyCashierRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.MyLevelRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.OpenCashierRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.OrderAdminInfoRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.OrderManagementRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.ProfitNewRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.RecommenedListRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.RegisterRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.ShelvesRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.UpLoadGoodImg;
import com.quatatec.tour.merchant.AsyncHttp.request.UpLoadImgRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.UpdataAPPRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.UpdataLevelRequest;
import com.quatatec.tour.merchant.model.UpdataProductModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Static entry points, one per server action. Each only picks an endpoint path and the HTTP verb;
 * AsyncHttpManager prefixes BASE_URL, turns the request object into form or query fields and sends
 * it on the shared client. Results arrive only through the handler.
 */
public class APIClient {
	
	/**
	 * 发送短信
	 * 
	 * @param req
	 * @param res
	 */
	public static void getTelveriy(GetTelveriyRequest req, AsyncHttpResponseHandler res) {
		// POST, so the request's getter-backed fields travel in the body rather than the query
		// string.
		AsyncHttpManager.post("inter/telveriy", req, res);
	}
	
	/**
	 * 通过短信验证码修改密码
	 * @param req
	 * @param res
	 */
	public static void findPwd(FindPasswordRequest req, AsyncHttpResponseHandler res){
		AsyncHttpManager.post("bususer/findPwd", req, res);
	}
	
	/**
	 * 校验登录
	 * @param req
	 * @param res
	 */
	public static void signa(LoginRequest req, AsyncHttpResponseHandler res){
		// Same LoginRequest type as login() but a different endpoint, so both send the same field
		// set.
		AsyncHttpManager.post("Merchant/checksign", req, res);
	}
	
	/**
	 * 客服联系电话
	 * @param req
	 * @param res
	 */
	public static void getClassfy(GetTelveriyRequest req, AsyncHttpResponseHandler res){
		// Reuses GetTelveriyRequest, the type getTelveriy() sends; its fields are posted here
		// unchanged.
		AsyncHttpManager.post("Bususer/classify", req, res);
	}
	
	/**
	 *  获取商品主题
	 * @param req
	 * @param res
	 */
	public static void getAllTheme(GetAllThemeRequest req, AsyncHttpResponseHandler res){
		// GET: the request's fields are appended to the URL as query parameters.
		AsyncHttpManager.get("Bususer/getAllTheme", req, res);
	}
	
	/**
	 *  获取商品分类
	 * @param req
	 * @param res
	 */
	public static void getAllGoodsClass(GetAllGoodClassRequest req, AsyncHttpResponseHandler res){
		AsyncHttpManager.get("Bususer/getAllGoodsClass", req, res);
	}
	
	/**
	 * 获取商品分类属性
	 * @param req
	 * @param res
	 */
	public static void getGoodsattr(GetGoodSattrRequest req, AsyncHttpResponseHandler res){
		AsyncHttpManager.get("Merchant/getGoodsattr", req, res);
	}
	
	/**
	 * 商品管理获取
	 * @param req
	 * @param res
	 */
	public static void getGoodsList(GoodManagementRequest req, AsyncHttpResponseHandler res){
		AsyncHttpManager.post("Merchant/getGoodsList", req, res);
	}
	
	/**
	 * 添加商品 1
	 * @param req
	 * @param res
	 */
	public static void addGoods_one(AddGoodRequest req, AsyncHttpResponseHandler res){
		// addGoods_one, addGoods_two and addGoods_three are independent calls. Nothing in this
		// class chains them, so the caller decides their order and passes any ids from one step to
		// the next.
		AsyncHttpManager.post("Merchant/addGoods_one", req, res);
	}
	
	/**
	 * 添加商品 2
	 * @param req
	 * @param res
	 */
	public static void addGoods_two(AddGoodsSencondRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.post("Merchant/addGoods_two", req, res);
	}
	
	/**
	 * 更新sku属性
	 * @param req
	 * @param res
	 */
	public static void upGoodsattr(AddGoodsSencondRequest req,AsyncHttpResponseHandler res){
		// Same request type as addGoods_two but a different endpoint, so one object can be sent to
		// either.
		AsyncHttpManager.post("Merchant/upGoodsattr", req, res);
	}
	
	/**
	 * 添加商品 3
	 * @param req
	 * @param res
	 */
	public static void addGoodThree(AddGoodThirdRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.post("Merchant/addGoods_three", req, res);
	}
	
	/**
	 * 添加图片
	 * @param req
	 * @param res
	 */
	public static void addGoodsimg(UpLoadImgRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.post("Merchant/addGoodsimg", req, res);
	}
	
	/**
	 * 上架/下架
	 * @param id
	 * @param isSale
	 * @param res
	 */
	public static void shelves(String id,String isSale,AsyncHttpResponseHandler res){
		// id and isSale are placed into the path exactly as given, and a value containing "/" or
		// "?" changes the path. For example, id "12" and isSale "1" give
		// "Merchant/shelves/id/12/issale/1". The empty BaseRequest adds no query fields.
		AsyncHttpManager.get("Merchant/shelves/id/"+id+"/issale/"+isSale, new BaseRequest(), res);
	}
	/**
	 * 获取商品图片
	 * @param req
	 * @param res
	 */
	public static void getGoodsContent(ShelvesRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.get("Merchant/getGoodscontent", req, res);
	}
	
	/**
	 * 删除图片
	 * @param imgId
	 * @param goodsId
	 * @param res
	 */
	public static void delGoodsImg(String imgId,String goodsId,AsyncHttpResponseHandler res){
		// Both ids go into the path as given, img_id before goods_id; the request itself carries
		// no fields.
		AsyncHttpManager.get("Merchant/delGoodsimg/img_id/"+imgId+"/goods_id/"+goodsId, new BaseRequest(), res);
	}
	
	/**
	 * 上传商品图片
	 * @param res
	 */
	public static void upGoodsImg(AsyncHttpResponseHandler res){
		// Same endpoint as upGoodAddImg, but it sends only an empty BaseRequest, so no image part
		// is included.
		AsyncHttpManager.post("Merchant/upGoodsimg", new BaseRequest(), res);
	}
	
	/**
	 * 上传商品图片
	 * @param req
	 * @param res
	 */
	public static void upGoodAddImg(UpLoadGoodImg req,AsyncHttpResponseHandler res){
		// A File returned by a getter of req is attached as a file part; other values are sent as
		// strings.
		AsyncHttpManager.post("Merchant/upGoodsimg", req, res);
	}
	
	/**
	 * 获取商品详细
	 * @param req
	 * @param res
	 */
	public static void getGoodListItems(GoodAdminRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.get("Merchant/getGoodsDetail", req, res);
	}
	
	/**
	 * 更新商品详情信息
	 * @param req
	 * @param res
	 */
	public static void updataGoodInfo(UpdataProductModel req,AsyncHttpResponseHandler res){
		AsyncHttpManager.post("Merchant/upGoodsdetail", req, res);
	}
	
	
	/**
	 * 获取消息数量
	 * @param req
	 * @param res
	 */
	public static void getChangeRreaNotice(MessageNumRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.get("bususer/changeRreaNotice", req, res);
	}
	
	/**
	 * 获取销售统计
	 * @param req
	 * @param res
	 */
	public static void getProfit(ProfitNewRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.get("Merchant/salelist", req, res);
	}
	
	/**
	 * 修改等级信息
	 * @param req
	 * @param res
	 */
	public static void CommiteLevelData(UpdataLevelRequest req,AsyncHttpResponseHandler res){
		// Path prefixes appear as both "bususer" and "Bususer"; each is sent exactly as written.
		AsyncHttpManager.post("bususer/information", req, res);
	}
	
	/**
	 * 获取等级设置
	 * @param req
	 * @param res
	 */
	public static void getMyLevel(MyLevelRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.post("Bususer/queryLevel", req, res);
	}
	
	/**
	 *  APP 版本更新
	 * @param req
	 * @param res
	 */
	public static void get_version(UpdataAPPRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.get("Version/get_version", req, res);
	}
	
	/**
	 * 获取次商户的logo
	 * @param req
	 * @param res
	 */
	public static void getShareLogo(BaseRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.get("Merchant/getlogo", req, res);
	}
	
	/**
	 * 获取秘钥
	 * @param req
	 * @param res
	 */
	public static void get_key(BaseRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.get("Version/setkey", req, res);
	}
	
	/**
	 * 上传图片
	 * @param req
	 * @param res
	 */
	public static void addPic(AddPicRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.post("bususer/doEditImg", req, res);
	}
	
	/**
	 * 得到图片
	 * @param req
	 * @param res
	 */
	public static void getPic(GetPicRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.post("bususer/showImg", req, res);
	}
	
	/**
	 * 获取消息详情
	 * @param req
	 * @param res
	 */
	public static void getNoticeDetail(MessageRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.get("bususer/getNoticeDetail", req, res);
	}
	
	
	/**
	 * 获取店铺信息
	 * @param req
	 * @param res
	 */
	public static void getShopInfo(GetShopInfoRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.post("bususer/getShopInfo", req, res);
	}
	
	/**
	 * 获取订单消息
	 * @param req
	 * @param res
	 */
	public static void getOrderManagermentData(OrderManagementRequest req, AsyncHttpResponseHandler res) {
		AsyncHttpManager.post("bususer/getOrderList", req, res);
	}
	
	/**
	 * 商家推荐二维码
	 * @param req
	 * @param res
	 */
	
	public static void getRechargeCode(GetRechargeCodeRequest req, AsyncHttpResponseHandler res){
		AsyncHttpManager.post("ApiPay/pay_check_shop", req, res);
	}
	
	
	/**
	 * 检查是否绑定银行卡
	 * @param req
	 * @param res
	 */
	public static void getIsorNoBindBank(MainIndexRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.get("bususer/getUserShopInfo", req, res);
	}
	
	
	
	/**
	 * 登陆
	 * @param req
	 * @param res
	 */
	public static void login(LoginRequest req, AsyncHttpResponseHandler res) {
		AsyncHttpManager.post("bususer/login", req, res);
	}

	/**
	 * 查询首页信息
	 * @param req
	 * @param res
	 */
	public static void getMainIndexNumber(MainIndexRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.get("bususer/getIndexInfo", req, res);
	}
	
	/**
	 * 查询核销历史记录
	 * @param req
	 * @param res
	 */
	public static void getCodeRecord(CheckCodeHistoryRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.get("bususer/getCodeRecord", req, res);
	}
	
	
	/**
	 * 取消资金来源理由
	 * @param req
	 * @param res
	 */
	public static void cancelOrderReason(CancelOrderRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.post("bususer/goodsreturn", req, res);
	}
	
	
	/**
	 * 判断核销码
	 * @param req
	 * @param res
	 */
	public static void conCodeValidate(CheckCodeRequest req,AsyncHttpResponseHandler res){
		// conCodeValidate and checkCodeDestrust are separate requests; this class does not require
		// one before the other.
		AsyncHttpManager.post("bususer/conCodeValidate", req, res);
	}
	
	/**
	 * 核销码销毁
	 * @param req
	 * @param res
	 */
	public static void checkCodeDestrust(CheckCodeDestructRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.post("bususer/conCodeDestruct", req, res);
	}
	
	/**
	 *  检查有无银行卡
	 * @param req
	 * @param res
	 */
	public static void getMyCode(GetMyCodeRequest req, AsyncHttpResponseHandler res){
		AsyncHttpManager.get("Bususer/getMyCode", req, res);
	}
	
	
	/**
	 * 注册
	 * @param req
	 * @param res
	 */
	public static void register(RegisterRequest req, AsyncHttpResponseHandler res) {
		AsyncHttpManager.post("bususer/register", req, res);
	}
	
	
	/**
	 *  注册
	 * @param req
	 * @param res
	 */
	public static void addShop(AddShopRequest req, AsyncHttpResponseHandler res) {
		AsyncHttpManager.post("bususer/addShop", req, res);
	}
	
	
	/**
	 * 收款码
	 * @param req
	 * @param res
	 */
	public static void getSendCode(RecommenedListRequest req, AsyncHttpResponseHandler res){
		AsyncHttpManager.get("Bususer/getSendCode", req, res);
	}

	
	/**
	 * 自提
	 * @param req
	 * @param res
	 */
	public static void commitLogisticsSendGood(LogisticsCommitRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.post("bususer/updateFlowInfo", req, res);
	}
	/**
	 * 得到订单详情
	 * @param req
	 * @param res
	 */
	public static void getOrderInfo(OrderAdminInfoRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.get("bususer/getOrderDetail", req, res);
	}
	
	/**
	 * 商家推广码
	 * @param req
	 * @param res
	 */
	public static void addSendCode(AddSendCodeRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.get("Bususer/addSendCode", req, res);
	}
	
	/**
	 * 提交意见反馈
	 * @param req
	 * @param res
	 */
	public static void commitFeedInfo(FeedBackRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.post("bususer/addOpinion", req, res);
	}
	
	/**
	 * 添加店铺描述
	 * @param req
	 * @param res
	 */
	public static void addShopIntroduce(AddShopIntroduceRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.post("Bususer/addShopIntroduce", req, res);
	}
	
	
	/**
	 * 修改密码
	 * @param req
	 * @param res
	 */
	public static void ModifyPassword(ModifyPasswordRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.post("bususer/updatePwd", req, res);
	}
	
	/**
	 * 删除订单消息
	 * @param req
	 * @param res
	 */
	public static void delOrderNotice(DelOrderMessageRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.get("bususer/delOrderNotice", req, res);
	}
	
	/**
	 * 删除系统消息
	 * @param req
	 * @param res
	 */
	public static void delSysNotice(DelSysNoticeRequest req,AsyncHttpResponseHandler res){
		AsyncHttpManager.get("bususer/delSysNotice", req, res);
	}
	
	
	/**
	 * 建商户访问银行卡时的死值
	 * @param req
	 * @param res
	 */
	public static void gethfive(MyCashierRequest req, AsyncHttpResponseHandler res){
		// Shares MyCashierRequest with myCashier(); only the endpoint differs.
		AsyncHttpManager.get("ApiPay/rcblogin", req, res);
	}
	
	 /**
     * 获取收银台列表
     * @param req
     * @param res
     */
    public static void myCashier(MyCashierRequest req, AsyncHttpResponseHandler res){
        AsyncHttpManager.get("ApiPay/mycashier", req, res);
    }
    

    /**
     * 申请一个收银台 post
     * @param req
     * @param res
     */
    
    public static void openCashier(OpenCashierRequest req, AsyncHttpResponseHandler res){
        // openCashier and openNewCashier send the same OpenCashierRequest to different endpoints,
        // "cashier_n" and "cashier_n_v2".
        AsyncHttpManager.post("ApiPay/cashier_n", req, res);
    }

    /**
     * 申请一个新的收银台
     * @param req
     * @param res
     */
    public static void openNewCashier(OpenCashierRequest req, AsyncHttpResponseHandler res){
        AsyncHttpManager.post("ApiPay/cashier_n_v2", req, res);
    }
    
    
    /**
     * 控制绑定银行卡开关
     * @param resquest
     * @param res
     */
    public static void get_bankonlinestate(CheckBankOnlineStateResquest resquest, AsyncHttpResponseHandler res){
        AsyncHttpManager.get("ApiPay/check_cashier_status", resquest, res);
    }

    /**
     * 开始绑定
     * @param auth
     * @param res
     */
    public static void get_cashier_get_bank_auth(CashierGetBankAuth auth, AsyncHttpResponseHandler res){
        // POST, unlike the neighbouring ApiPay status and list calls, which use GET.
        AsyncHttpManager.post("ApiPay/cashier_get_bank_auth", auth, res);
    }

    /**
     * 获取绑定银行卡List
     * @param request
     * @param res
     */
    public static void get_cashier_bank_list(BaseRequest request, AsyncHttpResponseHandler res){
        // Accepts any BaseRequest; the fields sent are those declared on the runtime class of
        // request.
        AsyncHttpManager.get("ApiPay/cashier_bank_list", request, res);
    }

    /**
     * 获取时间戳
     * @param request
     * @param res
     */
    public static void get_timetemp(GettimetempRequest request, AsyncHttpResponseHandler res){
        // GettimetempRequest is sent as GET query parameters, like the other fetches.
        AsyncHttpManager.get("ApiPay/timetemp", request, res);
    }
	
}

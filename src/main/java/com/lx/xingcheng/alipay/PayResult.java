/*
 * Keeps the text inside result={...} of an Alipay pay string split on ';'. For example,
 * "resultStatus={9000};result={abc}" gives "abc", and a string with no result field leaves null.
 */
package com.lx.xingcheng.alipay;

/**
 * 支付宝支付结果
 * AliPay.pay返回的字符串形如 resultStatus={9000};memo={...};result={...}，
 * 本类取出其中的result部分（付款成功时为带 success="true" 的订单信息，未付款时为空）。
 */
public class PayResult {

	private String result;

	public PayResult(String rawResult) {
		String[] fields = rawResult.split(";");
		for (String field : fields) {
			if (field.startsWith("result=")) {
				result = field.substring(field.indexOf("={") + 2,
						field.lastIndexOf("}"));
			}
		}
	}

	public String getResult() {
		return result;
	}
}

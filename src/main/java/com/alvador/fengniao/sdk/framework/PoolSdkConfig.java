package com.alvador.fengniao.sdk.framework;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;

import com.mcxiaoke.packer.helper.PackerNg;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PoolSdkConfig {

    /**
     * 配置文件的内容
     */
    private static HashMap<String, String> configMap = new HashMap<String, String>();

    /**
     * 读取PoolSDKConfig文件数据
     */
    public static void readPoolSdkConfigData(Context context) {
        // Every attribute of every start tag goes into one flat static map, whatever element it
        // sits on. The first value for a name wins, and a repeat call keeps the earlier keys. Any
        // exception is printed and swallowed, which leaves a partly filled map.
        // 打开项目目录下的配置文件，读完或出错时关闭
        try (InputStream in = context.getResources().getAssets()
                    .open("poolsdk.xml")) {
            // 将配置文件构造成一个XmlPullParser对象
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(in, "UTF-8");
            int evtType = xpp.getEventType();

            while (evtType != XmlPullParser.END_DOCUMENT) { // 文档没结束
                switch (evtType) {
                    case XmlPullParser.START_TAG: // 起始节点
                        for (int i = 0; i < xpp.getAttributeCount(); i++) {
                            String att = xpp.getAttributeValue(i);
                            // 得到具体的属性值，并放进map里
                            if (!configMap.containsKey(xpp.getAttributeName(i))) {
                                // payCallbackUrl is matched case-insensitively and stored as it
                                // is. Every other attribute passes through getDecString.
                                if ("payCallbackUrl".equalsIgnoreCase(xpp
                                        .getAttributeName(i))) {// 不解密
                                    configMap.put(xpp.getAttributeName(i), att);
                                } else {// 解密
                                    configMap.put(xpp.getAttributeName(i),
                                            PoolEncryptionTools.getDecString(att));
                                }
                            }
                        }
                        break;
                }
                evtType = xpp.next();
            }

            // 读取渠道打包器的数据
            String market = PackerNg.getMarket(context);
            System.out.print("market:");
            System.out.print(market);
            if (!"".equals(market)) {
                // split takes a regex, so the caret is escaped. The first two pieces become
                // channelparameter1 and channelparameter2.
                String[] arr = market.split("\\^");
                configMap.put("channelparameter1", arr[0]);
                configMap.put("channelparameter2", arr[1]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取某个key的值
     */
    public static String getConfigByKey(String key) {
        // A missing key gives an empty string rather than null.
        return configMap.containsKey(key) ? configMap.get(key) : "";
    }

}

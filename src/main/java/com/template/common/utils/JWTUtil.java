package com.template.common.utils;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.Claim;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.template.model.pojo.AlumniUser;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description: JWT工具类
 */
public class  JWTUtil {
    /**
     * Every method here signs or verifies with the same SIGNATURE. A token issued before a restart
     * that picked a new random value fails verification afterwards.
     */
    private static final Logger log = LoggerFactory.getLogger(JWTUtil.class);
    //密钥 相当于唯一标识，取自环境变量 JWT_SIGNATURE，未设置时每次启动随机生成
    private static String SIGNATURE = System.getenv().getOrDefault("JWT_SIGNATURE", UUID.randomUUID().toString());
    /**
     * The default lifetime in milliseconds: 24 × 60 × 60 × 1000 = 86400000, which is one day.
     */
    private static final long EXPIRED = 86400000L;
    /**
     * 生成token
     *
     * @param expired
     * @return
     */
    public static String getToken(AlumniUser user, Long expired) {
        // Called with a null user, this line throws before any token is built.
        System.out.println("生成token：" + user.getCardNumber());

        // The issue time comes from new Date(), while the expiry below is based on
        // CommonUtil.getCurrentTimestamp().
        Date iatDate = new Date();
        // 创建一个 Map，用于存储 JWT 头信息
        Map<String, Object> map = new HashMap<String, Object>();
        // 设置 JWT 签名算法
        map.put("alg", "HMAC256");
        // 设置 JWT 类型
        map.put("typ", "JWT");

        // 计算 JWT 过期时间：若 expired 为 null，使用默认过期时间 EXPIRED，否则使用 expired
        Date expiredDate = new Date(CommonUtil.getCurrentTimestamp() + (expired == null ? EXPIRED : expired));
        // This formatted expiry is only printed and is not part of the token.
        String eStr = TimeExchange.DateToString(expiredDate, "yyyy-MM-dd HH:mm:ss");
        System.out.println("token有效期：" + eStr);

        // 创建 JWT Token
        String token = JWT.create().withHeader(map) // 添加头部
                .withClaim("userId", user.getId()) // 添加载荷，可以有多个
                .withExpiresAt(expiredDate) // 添加过期时间,如果不设置过期时间默认为永不过期
                .withIssuedAt(iatDate) // 添加签发时间
                .sign(Algorithm.HMAC256(SIGNATURE)); // 设置签名密钥
        // 返回创建的 Token
        return token;
    }

    /**
     * 获取JWT令牌的过期时间。
     *
     * @return 返回JWT令牌的过期时间（以毫秒为单位）。
     */
    public static long getExpired() {
        // 返回常量EXPIRED，表示JWT令牌的过期时间。
        return EXPIRED;
    }

    /**
     * 验证令牌是否有效。
     *
     * @param token 要验证的令牌。
     * @throws Exception 当令牌无效或出现任何错误时抛出异常。
     */
    public static void verify(String token) {
        // Returns nothing and signals failure only by the library's exception, for example on a
        // bad signature or a passed expiry.
        JWT.require(Algorithm.HMAC256(SIGNATURE)).build().verify(token);
    }

    /**
     * 获取JWT令牌对应的解码信息。
     *
     * @param token 需要获取解码信息的JWT令牌。
     * @return 返回解码后的JWT信息。
     * @throws Exception 当解码过程中出现异常时抛出。
     */
    public static DecodedJWT getToken(String token) {
        // Does the same checks as verify() and also returns the decoded token. Invalid tokens
        // throw instead of returning null.
        return JWT.require(Algorithm.HMAC256(SIGNATURE)).build().verify(token);
    }

    /**
     * 验证JWT令牌的有效性，并返回其中包含的声明信息。
     *
     * @param token JWT令牌字符串
     * @return 声明信息映射表，包含令牌中的各个声明及其值
     */
    public static Map<String, Claim> verifyToken(String token) {
        // 创建一个JWT验证器，使用HMAC256算法和密钥进行验证
        JWTVerifier verifier = JWT.require(Algorithm.HMAC256(SIGNATURE)).build();
        // Any verification failure is replaced by one RuntimeException with a fixed message, so
        // the original cause is not passed on.
        DecodedJWT jwt = null;
        try {
            // 尝试验证JWT令牌
            jwt = verifier.verify(token);
        } catch (Exception e) {
            // 如果验证失败，抛出运行时异常
            throw new RuntimeException("登录凭证已失效，请重新登录");
        }
        // 返回解码后的JWT中的声明信息
        return jwt.getClaims();
    }

    /**
     * 验证JWT令牌的有效性并返回其声明信息。
     * 此方法使用HMAC256算法和密钥对JWT令牌进行验证，并尝试提取其中的声明信息。
     * 如果验证失败或在提取声明过程中发生任何异常，将记录错误并返回null。
     *
     * @param token JWT令牌字符串，用于验证和提取声明。
     * @return 返回JWT中的声明映射表，如果验证失败或发生异常，则返回null。
     */
    public static Map<String, Claim> verifyTokenInfo(String token) {
        // 创建一个JWT验证器，使用HMAC256算法和密钥进行验证
        JWTVerifier verifier = JWT.require(Algorithm.HMAC256(SIGNATURE)).build();
        // Unlike verifyToken, this returns null on failure instead of throwing. Callers must check
        // for null.
        DecodedJWT jwt = null;
        // A token whose signature is valid but has no userId claim also returns null here, because
        // reading the missing claim throws inside the try.
        try {
            // 尝试对提供的JWT令牌进行验证
            jwt = verifier.verify(token);
            // 提取JWT中的userId声明作为整数
            Integer userId = jwt.getClaims().get("userId").asInt();
        } catch (Exception e) {
            // 捕获并记录验证过程中的任何异常
            log.error(e.getMessage());
            // 在发生异常时返回null
            return null;
        }
        // 返回验证通过后的JWT声明映射表
        return jwt.getClaims();
    }
}

// Stand-in for the platform's message centre: one message to send to a list of users.
package com.zenrelix.system.message.model.message;

import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * 发送消息表单
 */
@Data
public class SentMessageForm {

    /** 消息类型 */
    private Integer type;

    /** 接收人 */
    private List<String> toUserIds;

    /** 消息模板 */
    private String templateId;

    /** 标题 */
    private String title;

    /** 内容 */
    private String content;

    /** 正文 */
    private Map<String, Object> bodyText;

    /** 模板参数 */
    private Map<String, String> parameterMap;
}

// Stand-in for the platform's message centre: messages are written to the log instead of being sent.
package com.zenrelix.workflow.engine.util;

import com.zenrelix.system.message.model.message.SentMessageForm;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

import java.util.List;

/**
 * 消息发送
 */
@Slf4j
@Component
public class ServiceAllUtil {

    /**
     * 发送消息：每个接收人记一行日志，含标题与模板参数
     *
     * @param messageList 消息列表
     */
    public void sendMessage(List<SentMessageForm> messageList) {
        for (SentMessageForm message : messageList) {
            if (message.getToUserIds() == null) {
                continue;
            }
            for (String userId : message.getToUserIds()) {
                log.info("message to {}: title={}, parameters={}", userId, message.getTitle(), message.getParameterMap());
            }
        }
    }
}

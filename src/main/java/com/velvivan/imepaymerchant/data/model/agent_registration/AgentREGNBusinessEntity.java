package com.velvivan.imepaymerchant.data.model.agent_registration;

import com.velvivan.imepaymerchant.data.model.agentsignup.AgentOnBoardBusinessEntity;

/**
 * The business part of the agent registration form: the same fields as the agent sign-up form's (name, type,
 * registration type and address). Sent as "businessEntity".
 */
public class AgentREGNBusinessEntity extends AgentOnBoardBusinessEntity {
}

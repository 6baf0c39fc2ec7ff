// Stand-in for QuestState: states.
package net.talmetro.chronicles.common.model;
public enum QuestState { LOCKED, AVAILABLE, ACTIVE, COMPLETED }

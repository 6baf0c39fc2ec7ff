// Stand-in for TriState: yes, no, or no opinion.
package net.neoforged.neoforge.common.util;
public enum TriState { TRUE, DEFAULT, FALSE }

/*
 * Declares twelve static descriptors, one integer and eleven message descriptors, each built from
 * a container type, a default or element instance, a number, a u_2 kind and a value class, and
 * registerAll hands every one of them to a registry. Eight container types get one descriptor
 * each, while m_2 gets four, numbered 150, 152, 153 and 151, so no two descriptors on m_2 share a
 * number. registerAll must run on a registry before that registry is used for anything that relies
 * on these descriptors.
 */
package app.proto.ext;

import e00.a_2;
import e00.b_2;
import e00.c_2;
import e00.f_2;
import e00.h_2;
import e00.k_2;
import e00.m_2;
import e00.p_2;
import e00.r_2;
import e00.t_2;

import java.util.List;

import k00.e_2;
import k00.g_2;
import k00.u_2;

public final class ProtoExtensions
{
    /**
     * The only INT32 descriptor; its default value is 0 and its number is 151 on k_2.
     */
    public static final g_2.e_2<k_2, Integer> intExtension
            = g_2.g(
            k_2.k,
            0,
            null,
            151,
            u_2.INT32,
            Integer.class);

    /**
     * Most list descriptors use number 150, each on a different container type, with a_2 elements.
     */
    public static final g_2.e_2<b_2, List<a_2>> rootEntries
            = g_2.f(
            b_2.J,
            a_2.g,
            150,
            u_2.MESSAGE,
            a_2.class);

    public static final g_2.e_2<c_2, List<a_2>> itemEntries
            = g_2.f(
            c_2.i,
            a_2.g,
            150,
            u_2.MESSAGE,
            a_2.class);

    public static final g_2.e_2<h_2, List<a_2>> headerEntries
            = g_2.f(
            h_2.u,
            a_2.g,
            150,
            u_2.MESSAGE,
            a_2.class);

    public static final g_2.e_2<m_2, List<a_2>> primaryEntries
            = g_2.f(
            m_2.u,
            a_2.g,
            150,
            u_2.MESSAGE,
            a_2.class);

    public static final g_2.e_2<m_2, List<a_2>> secondaryEntries
            = g_2.f(
            m_2.u,
            a_2.g,
            152,
            u_2.MESSAGE,
            a_2.class);

    public static final g_2.e_2<m_2, List<a_2>> tertiaryEntries
            = g_2.f(
            m_2.u,
            a_2.g,
            153,
            u_2.MESSAGE,
            a_2.class);

    /**
     * Unlike the list descriptors, this one carries a single message value with the same instance
     * passed as its default, at number 151 on m_2.
     */
    public static final g_2.e_2<m_2, e00.a_2.b_2.c_2> entryStyle
            = g_2.g(
            m_2.u,
            e00.a_2.b_2.c_2.p,
            e00.a_2.b_2.c_2.p,
            151,
            u_2.MESSAGE,
            e00.a_2.b_2.c_2.class);

    public static final g_2.e_2<f_2, List<a_2>> linkEntries
            = g_2.f(
            f_2.g,
            a_2.g,
            150,
            u_2.MESSAGE,
            a_2.class);

    public static final g_2.e_2<t_2, List<a_2>> tagEntries
            = g_2.f(
            t_2.l,
            a_2.g,
            150,
            u_2.MESSAGE,
            a_2.class);

    public static final g_2.e_2<p_2, List<a_2>> paramEntries
            = g_2.f(
            p_2.t,
            a_2.g,
            150,
            u_2.MESSAGE,
            a_2.class);

    public static final g_2.e_2<r_2, List<a_2>> fieldEntries
            = g_2.f(
            r_2.m,
            a_2.g,
            150,
            u_2.MESSAGE,
            a_2.class);


    /**
     * Adds all twelve descriptors in declaration order; a descriptor added to its field list must
     * also be added here.
     */
    public static void registerAll(
            e_2 registry)
    {
        registry.a(intExtension);
        registry.a(rootEntries);
        registry.a(itemEntries);
        registry.a(headerEntries);
        registry.a(primaryEntries);
        registry.a(secondaryEntries);
        registry.a(tertiaryEntries);
        registry.a(entryStyle);
        registry.a(linkEntries);
        registry.a(tagEntries);
        registry.a(paramEntries);
        registry.a(fieldEntries);
    }
}

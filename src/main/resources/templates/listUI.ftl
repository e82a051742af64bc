<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title>${tableComment}</title>
</head>
<body>
<a href="${level!}${namespace!}/${entityName}/insertUI">新增</a>
<table>
    <tr>
<#list attrs![] as attr>
        <th>${attr.comment}</th>
</#list>
        <th>操作</th>
    </tr>
    <c:forEach items="${r"${list}"}" var="item">
    <tr>
<#list attrs![] as attr>
        <td>${r"${item."}${attr.name}}</td>
</#list>
        <td>
            <a href="${level!}${namespace!}/${entityName}/updateUI?id=${r"${item.id}"}">修改</a>
            <a href="${level!}${namespace!}/${entityName}/delete?id=${r"${item.id}"}">删除</a>
        </td>
    </tr>
    </c:forEach>
</table>
</body>
</html>
